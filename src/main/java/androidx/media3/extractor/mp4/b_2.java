/*
 * Acts as one of several small callbacks, with an integer kind code fixed at construction choosing
 * its behaviour. As an object constructor, kinds 9 to 16 build eight different empty collection
 * types. As an extractors factory, kinds 0 to 6 each return one container format's extractors and
 * every other kind returns WAV extractors. As a component factory, it builds a user-agent
 * publisher from the provided LibraryVersion set plus a lazily created shared registrar. As an
 * insets listener, it pads a view, and neither of these last two results depends on the kind.
 */
package androidx.media3.extractor.mp4;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import androidx.core.graphics.Insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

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

import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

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
 * Every interface method is callable on every instance whatever its kind; a method simply takes
 * its default branch for kinds it does not list. For example, kind 3 used as an ObjectConstructor
 * yields a LinkedTreeMap, and kind 12 used as an ExtractorsFactory yields WAV extractors.
 */
public final class b_2 implements ExtractorsFactory, ComponentFactory, ObjectConstructor, OnApplyWindowInsetsListener {
    /**
     * Never changes after construction; only construct and createExtractors give different results
     * for different values, while create, onApplyWindowInsets and the pass-through methods behave
     * the same for every value.
     */
    public final int h;

    /**
     * Accepts any int, including negatives, which land in the default branch of each switch.
     */
    public b_2(int i) {
        this.h = i;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        // Kinds 9 to 16 return a new empty container on every call. Any other kind, including
        // extractor and inset kinds, returns a new LinkedTreeMap(true).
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
                return new LinkedTreeMap(true);
        }
    }

    /**
     * Delegates to the static FACTORY of the chosen extractor class and returns its array as is.
     * Kinds 7, 8, everything from 9 upward and all negatives get the WAV extractors from the
     * default branch.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.h) {
            case 0:
                return Mp4Extractor.FACTORY.createExtractors();
            case 1:
                return OggExtractor.FACTORY.createExtractors();
            case 2:
                return Ac3Extractor.FACTORY.createExtractors();
            case 3:
                return Ac4Extractor.FACTORY.createExtractors();
            case 4:
                return AdtsExtractor.FACTORY.createExtractors();
            case 5:
                return PsExtractor.FACTORY.createExtractors();
            case 6:
                return TsExtractor.FACTORY.createExtractors();
            default:
                return WavExtractor.FACTORY.createExtractors();
        }
    }

    /**
     * The kind is not consulted here, so every instance used as a component factory produces the
     * same publisher type from the same container input.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer actionDialog) {
        // All LibraryVersion values the dialog provides are collected and passed unchanged to the
        // aggregator together with the shared options instance.
        Set entries = actionDialog.setOf(LibraryVersion.class);
        // Lazily creates the shared instance with double-checked locking.
        if (GlobalLibraryVersionRegistrar.instance == null) {
            // Rechecking for null after taking the class lock means that two threads which both
            // saw null outside it still build only one registrar: the first assigns it and the
            // second finds it set.
            synchronized (GlobalLibraryVersionRegistrar.class) {
                if (GlobalLibraryVersionRegistrar.instance == null) {
                    GlobalLibraryVersionRegistrar.instance = new GlobalLibraryVersionRegistrar();
                }
            }
        }
        // A new publisher is created on each call, while every publisher receives the same
        // registrar object held in the static field.
        return new DefaultUserAgentPublisher(entries, GlobalLibraryVersionRegistrar.instance);
    }

    /**
     * No field of this object can change here, since its only field is final, so later
     * createExtractors calls on this same object are unaffected by the value passed in.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        switch (this.h) {
        }
        // The result does not depend on the kind, because every instance delegates to the interface default.
        return ExtractorsFactory.super.experimentalSetCodecsToParseWithinGopSampleDependencies(i);
    }

    /**
     * The flag is not recorded on this object, and createExtractors on this instance reads only
     * the kind, so enabling transcoding here does not alter its output.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        switch (this.h) {
        }
        // The result does not depend on the kind, because every instance delegates to the interface default.
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(enabled);
    }

    /**
     * Returns the same insets object it received rather than a consumed copy, so the insets stay
     * available to whatever the caller passes them to next.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Every listed case and the default run identical steps, so kinds 19 to 28 and all others
        // pad the view alike.
        switch (this.h) {
            case 19: {
                // The type mask 7 is passed as it stands; the returned Insets holds the four edge
                // sizes used below.
                Insets insets = insetsCompat.getInsets(7);
                // setPadding overwrites all four paddings: insets of left 0, top 48, right 0 and
                // bottom 96 leave exactly those values and drop any earlier padding, so repeated
                // dispatches replace rather than add.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 20: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 21: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 22: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 23: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 24: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 25: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 26: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 27: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            case 28: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
            default: {
                Insets insets = insetsCompat.getInsets(7);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return insetsCompat;
            }
        }
    }

    /**
     * The parser factory is not kept here, since the class has no field for it; whatever the
     * interface default returns is handed back to the caller.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        switch (this.h) {
        }
        // The result does not depend on the kind, because every instance delegates to the interface default.
        return ExtractorsFactory.super.setSubtitleParserFactory(factory);
    }

    /**
     * No check of uri or map is made here; how null or unknown values are treated is decided
     * entirely by the interface default.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.h) {
        }
        // The result does not depend on the kind, because every instance delegates to the interface default with
        // the same uri and map.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
