package androidx.media3.extractor.mp4;

import F7.ActionDialog;

import J.Insets;

import R.InsetsCompat;
import R.TaskListener;

import android.net.Uri;
import android.view.View;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import b4.EntryAggregator;
import b4.OptionsBuilder;
import b4.RegistryEntry;

import f4.CollectionFactory;
import f4.DownloadManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import s3.ChunkInfo;

import telmedor.pro.activity.AboutUsActivity;
import telmedor.pro.activity.AddPlaylistActivity;
import telmedor.pro.activity.AddSingleURLActivity;
import telmedor.pro.activity.CatchUpActivity;
import telmedor.pro.activity.CatchUpEpgActivity;
import telmedor.pro.activity.CatchUpLiveActivity;
import telmedor.pro.activity.CategoriesActivity;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DialogActivity;
import telmedor.pro.activity.DownloadActivity;
import telmedor.pro.activity.EPGOneActivity;

/**
 * One class serves four interfaces, and the kind in h picks the behaviour inside each method.
 * Kinds 0 to 6 name extractors, 9 to 16 name collections and 19 to 28 name inset handlers. Each
 * method's default branch catches every kind outside its own range.
 */
public final class b_2 implements ExtractorsFactory, ChunkInfo, CollectionFactory, TaskListener {
    public final int h;

    public b_2(int i) {
        this.h = i;
    }

    @Override // f4.CollectionFactory
    public final Object a() {
        // Kinds 9 to 16 return a new empty container on every call. Any other kind, including
        // extractor and inset kinds, returns a new DownloadManager(true).
        switch (this.h) {
            case 9:
                return new LinkedHashMap();
            case 10:
                return new TreeMap();
            case 11:
                return new ConcurrentHashMap();
            case 12:
                return new ConcurrentSkipListMap();
            case 13:
                return new ArrayList();
            case 14:
                return new LinkedHashSet();
            case 15:
                return new TreeSet();
            case 16:
                return new ArrayDeque();
            default:
                return new DownloadManager(true);
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Kinds 0 to 6 map to fixed container formats. Any other kind, including the collection
        // and inset kinds, returns the WAV extractors.
        switch (this.h) {
            case 0:
                return Mp4Extractor.c();
            case 1:
                return OggExtractor.a();
            case 2:
                return Ac3Extractor.a();
            case 3:
                return Ac4Extractor.a();
            case 4:
                return AdtsExtractor.a();
            case 5:
                return PsExtractor.a();
            case 6:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override // s3.ChunkInfo
    public final Object d(ActionDialog actionDialog) {
        // All RegistryEntry values the dialog provides are collected and passed unchanged to the
        // aggregator together with the shared options instance.
        Set entries = actionDialog.setOf(RegistryEntry.class);
        // Lazily creates the shared instance with double-checked locking.
        if (OptionsBuilder.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (OptionsBuilder.class) {
                if (OptionsBuilder.instance == null) {
                    OptionsBuilder.instance = new OptionsBuilder(0);
                }
            }
        }
        return new EntryAggregator(entries, OptionsBuilder.instance);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        switch (this.h) {
        }
        // The result does not depend on the kind, because every instance delegates to c_2.b.
        return androidx.media3.extractor.c_2.b(this, i);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        switch (this.h) {
        }
        // The result does not depend on the kind, because every instance delegates to c_2.c.
        return androidx.media3.extractor.c_2.c(this, enabled);
    }

    @Override // R.TaskListener
    public final InsetsCompat j(View view, InsetsCompat insetsCompat) {
        // Every inset kind does the same work: it pads the view by the insets of type mask 7 and
        // returns insetsCompat unchanged. The locals read in each case are not used.
        switch (this.h) {
            case 19: {
                int defaultValue = AboutUsActivity.defaultValue;
                Insets insets = insetsCompat.impl.getInsets(7);
                // The insets replace any padding the view already had. For example, insets of 0,
                // 63, 0, 126 give exactly that padding.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 20: {
                String[] mimeTypes = AddPlaylistActivity.MIME_TYPES;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 21: {
                int defaultFlag = AddSingleURLActivity.DEFAULT_FLAG;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 22: {
                int defaultFlag = CatchUpActivity.DEFAULT_FLAG;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 23: {
                int defaultValue = CatchUpEpgActivity.defaultValue;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 24: {
                int defaultValue = CatchUpLiveActivity.defaultValue;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 25: {
                int defaultValue = CategoriesActivity.defaultValue;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 26: {
                int defaultCode = DetailsMovieActivity.defaultCode;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 27: {
                int flagNone = DialogActivity.flagNone;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 28: {
                int defaultValue = DownloadActivity.defaultValue;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            // Any kind below 19 or above 28 also lands here.
            default: {
                int defaultValue = EPGOneActivity.defaultValue;
                Insets insets = insetsCompat.impl.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        switch (this.h) {
        }
        // The result does not depend on the kind, because every instance delegates to c_2.d.
        return androidx.media3.extractor.c_2.d(this, factory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.h) {
        }
        // The result does not depend on the kind, because every instance delegates to c_2.a with
        // the same uri and map.
        return androidx.media3.extractor.c_2.a(this, uri, map);
    }
}
