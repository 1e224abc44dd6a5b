package app.seekpreview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.onesignal.inAppMessages.internal.display.impl.j_2;

import app.listeners.CallbackDispatcher;
import app.listeners.MultiCallback;

import java.util.Locale;

import telmedor.pro.R;

import caching.LruBytesCache;

import downloads.DownloadManager;

import callbacks.HideCallback;

import hiding.HideAnimatorListener;

import showing.ShowAnimatorListener;

import dispatch.DispatchRunnable;

import scrubstate.ScrubState;

/**
 * Wraps a SeekBar and, while the user drags it, shows a floating preview above the thumb with a
 * frame thumbnail and the time at that position. The view is its own listener for whichever
 * SeekBar is current.
 */
public final class PreviewSeekBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    public SeekBar seekBar;
    public View previewView;
    public ImageView previewImage;
    public TextView previewTime;
    
    // Executor para carregar thumbnails em background
    public ThumbnailLoader loader;
    
    // Video info
    public String videoPath;
    public long durationMs = 0;
    
    // scrub listener
    public ScrubListener scrubListener;
    
    // Container the preview is added to
    public ViewGroup previewContainer;
    
    // Cache de thumbnails para melhor performance
    public MultiCallback cache;
    
    // Flag para controlar visibilidade do preview
    public boolean previewEnabled = true;
    
    // Largura do preview em dp
    public final int previewWidth = 160;
    
    // Altura do preview em dp (descontando o tempo)
    public final int previewHeight = 90;
    
    // Controlador das animações do preview
    public CallbackDispatcher animator;

    public PreviewSeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_seekbar_with_preview, this, true);
        
        seekBar = findViewById(R.id.seek_bar);
        previewView = findViewById(R.id.preview_container);
        previewImage = findViewById(R.id.preview_image);
        previewTime = findViewById(R.id.preview_time);
        
        // Inicializar estruturas 
        animator = new CallbackDispatcher(19);
        cache = new MultiCallback(18);
        // The thumbnail size is fixed here in pixels. The same width and height go into every
        // cache key, so a different density or size produces different keys.
        loader = new ThumbnailLoader(cache, dpToPx(previewWidth), dpToPx(previewHeight));
        // Owner and anchor both point at this view. Extracted or cached frames are posted back
        // through them.
        loader.previewOwner = this;
        loader.previewAnchor = this;
        
        // Configurar listeners
        seekBar.setOnSeekBarChangeListener(this);
        
        // Manter o preview escondido inicialmente
        previewView.setVisibility(GONE);
        // Alpha starts at 0 because the fade-in animates from the current alpha to 1.
        previewView.setAlpha(0f);
        
        // Configurar tamanho do preview
        ViewGroup.LayoutParams params = previewView.getLayoutParams();
        params.width = dpToPx(previewWidth);
        // The extra 30 dp holds the time label. updatePreview and attachSeekBar use the same +30,
        // so change all three together.
        params.height = dpToPx(previewHeight + 30); // altura extra para o tempo
        previewView.setLayoutParams(params);
    }
    
    // Converter dp para píxeis
    public int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, at density 2.75, 160 dp gives 440 px and 90 dp
        // gives 247.5, which rounds to 248.
        return (int) Math.round(dp * density);
    }

    
    // Ocultar preview com animação sem Handler
    public void hidePreview() {
        // Only a visible preview is faded out, so repeated calls on a hidden preview do nothing.
        if (previewView != null && previewView.getVisibility() == VISIBLE) {
            CallbackDispatcher dispatcher = animator;
            View target = previewView;
            HideCallback onHidden = new HideCallback();
            // Any running fade must be cancelled first so a fade-in and a fade-out never run
            // together on the same view.
            dispatcher.cancelAnimation();
            // Animação de saída (fade out)
            ValueAnimator fadeOut = ValueAnimator.ofFloat(target.getAlpha(), 0f);
            dispatcher.target = fadeOut;
            fadeOut.setDuration(150L);
            fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
            fadeOut.addUpdateListener(new j_2(target, 2));
            fadeOut.addListener(new HideAnimatorListener(dispatcher, onHidden, target));
            fadeOut.start();
        }
    }
    
    // Method para usar externamente quando adicionar a view ao layout
    public void attachSeekBar(SeekBar seekBar, ViewGroup container) {
        // Replaces the inner SeekBar with an external one. A new preview is inflated only when
        // previewView is null. Otherwise the existing preview is reused and only reset below.
        this.seekBar = seekBar;
        this.previewContainer = container; // Capture the container reference
        
        // Criar e adicionar o preview_container se ainda não estiver presente
        if (previewView == null) {
            try {
                // Infla apenas o preview_container
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // The whole layout is inflated without a parent, and only preview_container is
                // kept. It must be detached from its temporary parent because addView throws if
                // the child already has one.
                View inflatedView = inflater.inflate(R.layout.custom_seekbar_with_preview, null, false);
                previewView = inflatedView.findViewById(R.id.preview_container);
                
                if (previewView != null) {
                    // Remove da view pai temporária
                    if (previewView.getParent() != null) {
                        ((ViewGroup)previewView.getParent()).removeView(previewView);
                    }
                    
                    // Configura os componentes internos
                    previewImage = previewView.findViewById(R.id.preview_image);
                    previewTime = previewView.findViewById(R.id.preview_time);
                    
                    // Adiciona ao container fornecido
                    container.addView(previewView);
                } else {
                    Log.e("CustomPreviewSeekBar", "Não foi possível encontrar preview_container no layout");
                }
            } catch (Exception e) {
                // On failure previewView may stay null. Every later use of it checks for null.
                Log.e("CustomPreviewSeekBar", "Erro ao criar preview container", e);
            }
        }
    
        
        // Inicializar componentes sem o Handler
        if (animator == null) {
            animator = new CallbackDispatcher(19);
        }
        
        if (cache == null) {
            cache = new MultiCallback(18);
        }
        
        // Inicializar o ThumbnailExtractor com dimensões corretas
        if (loader == null) {
            loader = new ThumbnailLoader(cache, dpToPx(previewWidth), dpToPx(previewHeight));
            loader.previewOwner = this;
            loader.previewAnchor = this;
        }
        
        // Configurar listeners
        seekBar.setOnSeekBarChangeListener(this);
        
        // Manter o preview escondido inicialmente
        if (previewView != null) {
            previewView.setVisibility(GONE);
            previewView.setAlpha(0f);
            
            // Configurar tamanho do preview com padding extra para o tempo
            ViewGroup.LayoutParams params = previewView.getLayoutParams();
            // A view without layout params gets a new set of the same size.
            if (params == null) {
                params = new ViewGroup.LayoutParams(
                    dpToPx(previewWidth), 
                    dpToPx(previewHeight + 30)
                );
            } else {
                params.width = dpToPx(previewWidth);
                params.height = dpToPx(previewHeight + 30);
            }
            previewView.setLayoutParams(params);
        }
    }
    
    /**
     * Called on every detach. cancel(true) interrupts a running extraction. After shutdown the
     * executor rejects further submits.
     */
    public void release() {
        // Cancela animações
        if (animator != null) {
            animator.cancelAnimation();
        }
        
        // Limpar executor de thumbnails
        if (loader != null) {
            if (loader.pendingTask != null && !loader.pendingTask.isDone()) {
                loader.pendingTask.cancel(true);
                loader.pendingTask = null;
            }
            
            if (loader.executor != null && !loader.executor.isShutdown()) {
                loader.executor.shutdown();
            }
        }
        
        if (cache != null) {
            clearCache(cache);
        }
        
    }
    
    // Limpeza Avançada usando API do MultiCallback
    public static void clearCache(MultiCallback cache) {
        // Locks on the cache target, which is the same monitor that get, put and remove use
        // elsewhere, so eviction never interleaves with them.
        synchronized ((LruBytesCache) cache.target) {
            // Usar API disponível para limpeza
            ((LruBytesCache) cache.target).evictAll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    // Atualizar preview para o progresso dado
    public void updatePreview(int progress) {
        // Without a path or a positive duration nothing is shown or loaded.
        if (videoPath == null || durationMs <= 0) return;
        
        // Calcular posição em ms
        long positionMs = 0;
        int seekBarMax = seekBar.getMax();
        if (seekBarMax > 0 && durationMs > 0) {
            // Maps progress to time. For example, progress 250 of max 1000 over 120000 ms gives
            // 30000 ms.
            positionMs = (long) (((float) progress / seekBarMax) * durationMs);
        }
        
        // Atualizar o timestamp do preview_time
        if (previewTime != null) {
            // Formatar tempo considerando horas se necessário
            long seconds = positionMs / 1000;
            long hours = seconds / 3600;
            long minutes = (seconds % 3600) / 60;
            seconds = seconds % 60;
            
            // Formatar string de tempo
            String timeText;
            if (hours > 0) {
                timeText = String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                timeText = String.format(java.util.Locale.ROOT, "%02d:%02d", minutes, seconds);
            }
            
            previewTime.setText(timeText);
        }
        
        // Cálculo da posição do preview
        if (previewView != null && seekBar != null) {
            int max = seekBar.getMax();
            float progressPercent = max > 0 ? (float) progress / max : 0;
            
            // Calcular posição baseada na largura real do SeekBar
            float seekbarStart = seekBar.getPaddingLeft();
            // The track runs from the left padding to the width minus the right padding. Before
            // layout the width is 0.
            float seekbarEnd = seekBar.getWidth() - seekBar.getPaddingRight();
            float seekbarWidth = seekbarEnd - seekbarStart;
            
            // Posição central do preview
            float previewCenterX = seekbarStart + (progressPercent * seekbarWidth);
            
            // Obter largura atual em pixels do preview frame (engloba imagem + tempo)
            int previewWidthPx = dpToPx(previewWidth);
            
            // Posição inicial X do preview (centralizado no ponto de seleção)
            float previewLeftX = previewCenterX - (previewWidthPx / 2f);
            
            // Converter posição relativa à tela
            getGlobalVisibleRect(new Rect());
            
            // Verificar limites para manter o preview dentro da área visível
            float minX = getPaddingLeft();
            float maxX = getWidth() - getPaddingRight() - previewWidthPx;
            
            if (previewLeftX < minX) {
                previewLeftX = minX;
            }
            if (previewLeftX > maxX) {
                previewLeftX = maxX;
            }
            
            // Aplicar posição X ao preview_container
            previewView.setX(previewLeftX);
            
            // Posicionar verticalmente acima da seekbar
            float previewTopY = seekBar.getY() - dpToPx(previewHeight + 30) - dpToPx(20);
            previewView.setY(previewTopY);
        }
        
        // Carregar thumbnail do frame atual
        ThumbnailLoader extractor = loader;
        if (videoPath == null || positionMs < 0) {
            View view = extractor.previewOwner;
            if (view != null) {
                view.post(new DispatchRunnable(view, new IllegalArgumentException("Parâmetros inválidos"), 3));
            }
            return;
        }
        
        // Cancelar tarefa anterior se existir
        if (extractor.pendingTask != null && !extractor.pendingTask.isDone()) {
            extractor.pendingTask.cancel(true);
            extractor.pendingTask = null;
        }
        
        // Gerar chave para cache
        int width = extractor.thumbWidth;  
        int height = extractor.thumbHeight; 
        // The key uses the exact millisecond, so a hit needs the same progress mapped to the same
        // time, for example "12345:30000:440x248".
        String cacheKey = videoPath.hashCode() + ":" + positionMs + ":" + width + "x" + height;
        
        // Tentar obter do cache primeiro
        MultiCallback cache = extractor.cache;
        Bitmap cached = null;
        if (cacheKey != null) {
            synchronized ((LruBytesCache) cache.target) {
                // Usar o método get do cache
                Bitmap found = (Bitmap) ((LruBytesCache) cache.target).get(cacheKey);
                // A recycled bitmap can't be drawn. It is removed so the next request extracts the
                // frame again.
                if (found != null && !found.isRecycled()) {
                    cached = found;
                } else if (found != null && found.isRecycled()) {
                    // Remover do cache se o bitmap estiver reciclado
                    ((LruBytesCache) cache.target).remove(cacheKey);
                    Log.w("ThumbnailCache", "Bitmap reciclado removido do cache: " + cacheKey);
                }
            }
        }

        if (cached != null) {
            // Usar o mesmo método para definir o bitmap a partir da thread principal
            extractor.mainHandler.post(new ThumbnailPoster(extractor, cached, 0));
            return;
        }
        
        // Extrair em background
        extractor.pendingTask = extractor.executor.submit(new ThumbnailExtractTask(extractor, videoPath, positionMs, cacheKey));
    }
    
    // Informações sobre o cache (útil para debug)
    public String getCacheInfo() {
        MultiCallback cache = this.cache;
        if (cache != null) {
            // Read under the cache lock so the five counters come from one moment.
            synchronized ((LruBytesCache) cache.target) {

                int size = ((LruBytesCache) cache.target).size();
                int maxSize = ((LruBytesCache) cache.target).maxSize();
                int hitCount = ((LruBytesCache) cache.target).hitCount();
                int missCount = ((LruBytesCache) cache.target).missCount();
                int evictionCount = ((LruBytesCache) cache.target).evictionCount();

                String sizeText = MultiCallback.formatSize(size);
                return "Cache: " + sizeText + "/" + MultiCallback.formatSize(maxSize) + ", Hits: " + hitCount + ", Misses: " + missCount + ", Evictions: " + evictionCount;
            }
        } else {
            return "Cache não disponível";
        }
    }


    /**
     * These act on the current SeekBar, which attachSeekBar may replace.
     */
    public int getMax() {
        return seekBar.getMax();
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar1, int progressValue, boolean fromUser) {
        // Only user drags move the preview. setProgress from code leaves it alone.
        if (fromUser && previewEnabled && videoPath != null) {
            updatePreview(progressValue);
        }
        // scrub listener hook
        if (scrubListener != null) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar1) {
        if (previewEnabled && videoPath != null) {
            // The fade-in runs only when the preview is not already visible. The update below
            // always runs so position and time match the thumb when the touch starts.
            if (previewView != null && previewView.getVisibility() != VISIBLE) {
                CallbackDispatcher dispatcher = animator;
                View target = previewView;
                DownloadManager onShown = new DownloadManager();
                dispatcher.cancelAnimation();
                // The view must be visible before its alpha animates, or the fade shows nothing.
                target.setVisibility(VISIBLE);
                // Animação de entrada (fade in)
                ValueAnimator fadeIn = ValueAnimator.ofFloat(target.getAlpha(), 1f);
                dispatcher.target = fadeIn;
                fadeIn.setDuration(150L);
                fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeIn.addUpdateListener(new j_2(target, 1));
                fadeIn.addListener(new ShowAnimatorListener(dispatcher, onShown));
                fadeIn.start();
            }
            
            // Atualizar para a posição atual
            updatePreview(seekBar1.getProgress());
        }
        // scrub listener hook (start)
        if (scrubListener != null) {
            seekBar1.getProgress();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar1) {
        // Esconder preview apenas se estiver habilitado
        if (previewEnabled) {
            // When the preview is disabled it was already hidden by setPreviewEnabled.
            hidePreview();
        }
        // scrub listener hook (stop)
        if (scrubListener != null) {
            seekBar1.getProgress();
        }
    }

    public void setOnScrubListener(ScrubListener listener) {
        this.scrubListener = listener;
    }

    // Método para ativar/desativar o preview
    public void setPreviewEnabled(boolean enabled) {
        this.previewEnabled = enabled;
        // Disabling hides the preview at once. Enabling shows nothing until the next touch.
        if (!enabled) {
            hidePreview();
        }
    }
}
