package telmedor.pro.activity;

import helpers.ThemeHelper;
import helpers.DeviceUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.listeners.EndlessScrollListener;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiCallback;
import app.listeners.LiveTvRunnable;
import app.listeners.LiveTvListener;
import app.listeners.LiveTvClickListener;
import app.listeners.InsetsPaddingListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.adapter.GenericListAdapter;
import app.adapter.CategoryAdapter;

import app.dialog.Dialogs;

import app.iptv.ListLoadTask;
import iptv.StreamLoadTask;

import app.data.ApiRequest;

import app.utils.MediaHelpers;

import model.FilterItem;

import telmedor.pro.R;

/**
 * LiveTvActivity - exibe categorias e canais ao vivo.
 * - Carrega categorias e canais (playlist ou API).
 * - Permite selecionar categoria e canal para reproducao.
 */
public class LiveTvActivity extends BaseActivity {
    // Constantes do canal
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // forcar orientacao paisagem

        EdgeToEdge.enable(this);

        // Aplica os insets no container raiz
        View root = findViewById(R.id.theme_bg);
        if (root != null) {
            InsetsPaddingListener insetsListener = new InsetsPaddingListener(8);
            ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        }

        com.bumptech.glide.c_2.I(this);

        // pageType decides between playlist and API loading for search, categories and channels
        // below.
        pageType = getIntent().getStringExtra("pageType"); // obter tipo de pagina a partir do extra

        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);

        TextView pageTitle = findViewById(R.id.tv_page_title);
        pageTitle.setText(getString(R.string.live_tv));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundRes(this)); // aplicar tema de fundo

        // configurar botao de back
        findViewById(R.id.bt_back).setOnClickListener(new LiveTvClickListener(this, 0));

        // On TV the on-screen back button is hidden; the back key is handled in onKeyDown instead.
        if (DeviceUtils.isTv(this)) {
            findViewById(R.id.bt_back).setVisibility(View.GONE);
        }

        loadingBar = findViewById(R.id.pb_live_tv);
        emptyContainer = findViewById(R.id.empty_container);
        channelList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_category);

        progressDialog = new ProgressDialog(this);
        loader = new ApiRequest(this, new LiveTvListener(this, 3));

        channels = new ArrayList<>();
        items = new ArrayList<>();

        // configurar RecyclerView de canais (grid vertical)
        GridLayoutManager channelLayout = new GridLayoutManager(LiveTvActivity.this, 1);
        channelLayout.setSpanCount(DeviceUtils.isTv(this) ? 6 : 5);
        channelList.setLayoutManager(channelLayout);
        channelList.setItemAnimator(new DefaultItemAnimator());

        channelList.addOnScrollListener(new EndlessScrollListener(this, channelLayout, 2));

        // configurar RecyclerView de categorias (lista horizontal)
        LinearLayoutManager categoryLayout = new LinearLayoutManager(LiveTvActivity.this, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(categoryLayout);
        categoryList.setItemAnimator(new DefaultItemAnimator());

        findViewById(R.id.bt_next).setOnClickListener(new LiveTvClickListener(this, 1));
        findViewById(R.id.bt_prev).setOnClickListener(new LiveTvClickListener(this, 2));

        // Em playlist nao ha pesquisa
        if (pageType.equals("playlist")) {
            findViewById(R.id.bt_search).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bt_search).setOnClickListener(new LiveTvClickListener(this, 3));
        }

        // carregar categorias
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 2), 0);
    }

    @Override
    public final void onDestroy() {
        // Cancelling a dialog still on screen before destruction avoids a leaked-window error.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }

    /**
     * Carrega canais usando loader apropriado (playlist ou API).
     */
    public final void loadChannels() {
        // Playlist loading is keyed by the category name, API loading by categoryId plus
        // categoryType; both use the current page.
        if (pageType.equals("playlist")) {
            playlistLoader = new ListLoadTask(this, page, currentId, new MultiCallback(this, 1));
            playlistLoader.execute();
        } else {
            streamLoader = new StreamLoadTask(this, page, currentId, categoryType, new CallbackDispatcher(this, 2));
            streamLoader.execute();
        }
    }

    /**
     * Pede senha quando o nome da categoria contem palavra adulta; senao reproduz.
     */
    public final void checkAndPlay() {
        // Reads the category at selectedIndex, which starts at 1 and is changed only by
        // selectChannel.
        if (MediaHelpers.containsAdultKeyword(((FilterItem) items.get(selectedIndex)).name)) {
            Dialogs.showTextInputDialog(this, selectedIndex, new LiveTvListener(this, 1));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 1), 0);
        }
    }

    /**
     * Seleciona categoria por indice e carrega canais associados.
     * @param selectedItem indice selecionado
     */
    public final void selectChannel(int selectedItem) {
        // Out-of-range indexes are ignored, leaving selection, loaders and channels unchanged.
        if (selectedItem >= 0 && selectedItem < items.size()) {
            selectedIndex = selectedItem;

            if (pageType.equals("playlist")) {
                currentId = ((FilterItem) items.get(selectedItem)).name;
            } else {
                currentId = ((FilterItem) items.get(selectedItem)).id;
            }

            adapter.setSelectedPosition(selectedItem);

            // Cancelar carregamentos anteriores
            if (playlistLoader != null) {
                playlistLoader.shutdownExecutor();
            }
            if (streamLoader != null) {
                streamLoader.cancel();
            }

            // The old list is cleared and the adapter notified before the new load is posted, so
            // the grid empties before the new category loads.
            needsReload = Boolean.TRUE;
            if (!channels.isEmpty()) channels.clear();
            if (channelAdapter != null) channelAdapter.notifyDataSetChanged();

            if (!pageType.equals("playlist")) {
                // Only the API path uses categoryType: categoryId 01, 02 and 03 map to 1, 2 and 3,
                // any other id to 0.
                switch (((FilterItem) items.get(selectedItem)).id) {
                    case "01":
                        categoryType = 1;
                        break;
                    case "02":
                        categoryType = 2;
                        break;
                    case "03":
                        categoryType = 3;
                        break;
                    default:
                        categoryType = DEFAULT_INT;
                        break;
                }
            }
            // Posted with no delay, so loading starts on a later main-loop pass, after this method
            // returns.
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvRunnable(this, 0), 0);
        }
    }

    /**
     * Atualiza o adapter de canais (cria se necessario).
     */
    public final void updateAdapter(int added) {
        // The first call creates and attaches the adapter; later calls report the added channels
        // appended at the end.
        if (Boolean.FALSE.equals(adapterCreated)) {
            channelAdapter = new GenericListAdapter(this, channels, new LiveTvListener(this, 5));
            channelList.setAdapter(channelAdapter);
            channelList.scheduleLayoutAnimation();

            updateEmptyState();
        } else {
            channelAdapter.notifyItemRangeInserted(channels.size() - added, added); // notificar insercao no final
        }
    }

    /**
     * Atualiza estado vazio / visibilidade da lista.
     */
    public final void updateEmptyState() {
        if (!channels.isEmpty()) {
            channelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            channelList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old empty views are removed first, so repeated calls do not stack them.
            emptyContainer.removeAllViews();
            // Inflated with no parent, so the layout params of raw_empty's root are dropped when
            // it is added.
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.raw_empty, null);
            emptyContainer.addView(view);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is BACK and 3 is HOME; both are consumed on ACTION_DOWN only.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == 4) { // tecla back
                finish();
                return true;
            } else if (keyCode == 3) {
                ThemeHelper.openHome(this); // tecla home
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Variaveis de instancia
    public String pageType = "online"; // {"playlist","online"}
    public ApiRequest loader; // ApiRequest para carregar categorias
    public ListLoadTask playlistLoader; // carrega canais da playlist
    public StreamLoadTask streamLoader; // carrega canais da API
    public ProgressDialog progressDialog;

    public Boolean needsReload = Boolean.FALSE;
    public Boolean adapterCreated = Boolean.FALSE; // para evitar recriacao desnecessaria do adapter
    public Boolean selectionFlag = Boolean.FALSE;
    /**
     * API pages start at 1.
     */
    public int page = 1; // pagina para a API
    public String currentId = "0"; // id atual solicitado (categoria ou playlist)
    public int categoryType = DEFAULT_INT; // tipo de categoria
    public int selectedIndex = 1; // indice selecionado na lista de categorias

    // Views
    public RecyclerView channelList; // lista de canais
    public RecyclerView categoryList; // lista de categorias
    public FrameLayout emptyContainer;
    public ProgressBar loadingBar;

    // Listas
    public ArrayList channels; // canais carregados
    public ArrayList items; // categorias carregadas

    // Adapters
    public CategoryAdapter adapter; // adapter para categorias
    public GenericListAdapter channelAdapter; // adapter para canais

    /**
     * Registered as a field so it happens during construction, before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new LiveTvListener(this, 2));
}
