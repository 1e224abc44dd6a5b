// Starts the stand-in servers (IPTV panel, the app's backend, TMDB) on 127.0.0.1 and prints their base URLs.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServers {
    private interface Handler {
        void handle(HttpExchange ex) throws IOException;
    }

    public final String panelUrl;
    public final String backendUrl;
    public final String tmdbUrl;
    private final HttpServer[] servers = new HttpServer[3];

    /** Ports 0 take free ports. dataDir holds panel.json and backend.json. */
    public StandInServers(Path dataDir, int panelPort, int backendPort, int tmdbPort) throws IOException {
        servers[0] = bind(panelPort);
        servers[1] = bind(backendPort);
        servers[2] = bind(tmdbPort);
        panelUrl = url(servers[0]);
        backendUrl = url(servers[1]);
        tmdbUrl = url(servers[2]);
        PanelServer panel = new PanelServer(dataDir.resolve("panel.json"), tmdbUrl);
        BackendServer backend = new BackendServer(dataDir.resolve("backend.json"), panel, panelUrl, tmdbUrl);
        TmdbServer tmdb = new TmdbServer(panel, backend.tmdbKey());
        serve(servers[0], panel::handle);
        serve(servers[1], backend::handle);
        serve(servers[2], tmdb::handle);
    }

    private static HttpServer bind(int port) throws IOException {
        return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    }

    private static String url(HttpServer s) {
        return "http://127.0.0.1:" + s.getAddress().getPort();
    }

    private static void serve(HttpServer server, final Handler handler) {
        server.createContext("/", ex -> {
            try {
                handler.handle(ex);
            } catch (IOException | RuntimeException e) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
            ((ExecutorService) s.getExecutor()).shutdownNow();
        }
    }

    /** Arguments: [dataDir [panelPort backendPort tmdbPort]]; defaults stubs/data and free ports. */
    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args.length > 0 ? args[0] : "stubs/data");
        int[] ports = new int[3];
        for (int i = 0; i < 3 && args.length > i + 1; i++) {
            ports[i] = Integer.parseInt(args[i + 1]);
        }
        StandInServers s = new StandInServers(dir, ports[0], ports[1], ports[2]);
        System.out.println("panel=" + s.panelUrl);
        System.out.println("backend=" + s.backendUrl + "/api");
        System.out.println("tmdb=" + s.tmdbUrl);
    }
}
