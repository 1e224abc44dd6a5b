/*
 * Holds one of several setups in shared generic fields, chosen by the constructor and recorded in
 * kind. The activity constructor keeps three AtomicBoolean fetch flags that isFetching reads, plus
 * a three-thread pool. The int constructor, for values other than 3, builds a weak-entry registry:
 * track records responses in a HashMap tied to a ReferenceQueue, and onEntryReleased removes
 * entries and passes cacheable ones to handler as a ResourceListener. The casts in each method
 * hold only when the matching constructor filled the fields.
 */
package app.preload;

import cache.CacheKey;

import tasks.QueueCleaner;

import app.engine.NamedThreadFactory;
import app.engine.Resource;
import app.engine.ResourceListener;
import app.engine.Response;
import app.engine.WeakEntry;

import android.util.Log;

import androidx.leanback.widget.X_2;

import app.listeners.CallbackHandler;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ActivityCallbacks;

import telmedor.pro.activity.ui.OneUIActivity;

/**
 * Guarda as flags de preload por tipo ("movies", "series", "live") e o
 * executor usado para carregar os dados.
 *
 * Os campos genéricos executor, state, queue e handler mudam de papel
 * conforme o construtor usado (indicado por kind).
 */
public final class DataPreloader {

    /**
     * Created lazily by getInstance; being public and non-final, it can also be assigned directly.
     */
    public static DataPreloader instance;

    /**
     * Synchronized so concurrent first calls build one instance; once it exists, the activity
     * argument is ignored.
     */
    public static synchronized DataPreloader getInstance(OneUIActivity activity) {
        if (instance == null) {
            instance = new DataPreloader(activity);
        }
        return instance;
    }

    public final Object executor;

    /**
     * Tells how the generic fields are typed: 0 from the activity constructor, 6 from the
     * callbacks one, 3 for the X_2 pair, otherwise whatever the int or five-argument constructor
     * set.
     */
    public final int kind;

    /**
     * Copies every argument unchanged, so field types here depend entirely on the caller.
     */
    public DataPreloader(Object activity, Object callbackHandler, Object onRestoreListener, Object memoryCache, int i) {
        kind = i;
        executor = activity;
        this.state = callbackHandler;
        this.queue = onRestoreListener;
        this.handler = memoryCache;
    }

    public Object handler;

    public Object state;

    public Object queue;

    /**
     * For 3, state and queue share one X_2 and handler aliases executor. Otherwise, state and
     * queue are set before the cleaner task is submitted to the single-thread executor.
     */
    public DataPreloader(int i) {
    	kind = i;
    	switch (i) {
    		case 3 -> {
    		    X_2 vertical = (X_2) (executor = new X_2());
        	    queue = state = new X_2();
    		    handler = vertical;
    		}
    		default -> {
    		    Executor ex = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
	            state = new HashMap<Object, WeakEntry>();
	            queue = new ReferenceQueue<Resource>();
	            executor = ex;
	            ex.execute(new QueueCleaner(this, 1));
    		}
    	}
    }

    /**
     * Flags start false: state is movies, queue series, handler live. The pool's three threads
     * come from PreloadThreadFactory.
     */
    public DataPreloader(OneUIActivity activity) {
   	    kind = 0;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.state = new AtomicBoolean(false);
        this.queue = new AtomicBoolean(false);
        this.handler = new AtomicBoolean(false);
        activity.getApplicationContext();
        this.executor = Executors.newFixedThreadPool(
            3, new PreloadThreadFactory());
        new CallbackHandler(activity);
        activity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).edit();
    }

    /**
     * Here executor is a bare Object and state an empty HashSet.
     */
    public DataPreloader(ActivityCallbacks callbacks) {
        kind = 6;
        this.handler = callbacks;
        this.executor = new Object();
        this.state = new HashSet<>();
    }

    /**
     * Retorna true se algum preload está em andamento para o tipo informado.
     *
     * Tipos válidos: "movies", "series", "live"
     */
    public boolean isFetching(String getFullMediaUrl) {
    	  // Example: "series" reads queue; an unknown type returns false.
    	  return switch (getFullMediaUrl) {
          case "movies" -> ((AtomicBoolean) state).get();
          case "series" -> ((AtomicBoolean) queue).get();
          case "live" -> ((AtomicBoolean) handler).get();
          default -> false;
          };
    }

    /**
     * Strings other than the three types return without logging.
     */
    public static void warnTimeout(String getFullMediaUrl) {
    	  try {
          String urlName;
          switch (getFullMediaUrl) {
              case "movies":
                  urlName = "movies";
                  break;
              case "series":
                  urlName = "series";
                  break;
              case "live":
                  urlName = "live";
                  break;
              default:
                  return;
          }
          Log.w("DataPreloader", "Timeout aguardando dados: ".concat(urlName));
      } catch (Exception logEx) {
          Log.w("DataPreloader", "Timeout aguardando dados: ".concat(getFullMediaUrl), logEx);
      }
    }

	/**
	 * When the key already had an entry, the old one has its resource dropped and is cleared, so
	 * it no longer holds its response.
	 */
	public synchronized void track(CacheKey keyAtual, Response recebimento) {
		WeakEntry velho = ((HashMap<CacheKey, WeakEntry>) state).put(keyAtual, new WeakEntry(keyAtual, recebimento, (ReferenceQueue<Response>) this.queue));
        if (velho != null) {
            velho.resource = null;
            velho.clear();
        }
	}

	/**
	 * Map removal and checks share track's lock; the listener is called after the lock is
	 * released.
	 */
	public void onEntryReleased(WeakEntry deadEntry) {
        Resource resource;

        synchronized (this) {
        	((HashMap<CacheKey, WeakEntry>) state).remove(deadEntry.key);
            // Relança apenas se a entrada é cacheável e ainda tem recurso
            if (!deadEntry.isCacheable) {
                return;
            }
            resource = deadEntry.resource;
            if (resource == null) {
                return;
            }
        }
        // The released resource is rewrapped with the entry's key and handler as listener.
        Response relancado = new Response(resource, true, false, deadEntry.key, (ResourceListener) this.handler);
        ((ResourceListener) this.handler).onResourceReleased(deadEntry.key, relancado);
    }

    @Override
    public String toString() {
    	 return switch (kind) {
        // For kind 3, state is printed as horizontal and executor as vertical.
        case 3 -> "horizontal=" +  (X_2) state + "; vertical=" + (X_2) executor;
        default -> super.toString();
    	 };
    }

}
