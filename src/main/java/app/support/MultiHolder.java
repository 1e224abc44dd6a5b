/*
 * Backs many small, unrelated helpers with one class: the kind fixed by a constructor decides what
 * first and second hold and which methods apply. Each method casts first and second to the types
 * it expects without checking kind, so a caller must only use the methods that match the
 * constructor it chose. The LRU grouping methods (putItem, removeOldest, pollLruEntry and the kind
 * 3 toString) share a circular list whose sentinel head sits in first and a key-to-node map in
 * second. The notification methods read a notifier helper from first and a settings helper from
 * second. The installation methods cache a file in first and keep the store in second, and the
 * TypeMap builder keeps its base map in first and pending entries in second.
 */
package app.support;

import sheet.InsetsPaddingState;

import decode.AnimatedDrawableWrapper;
import decode.ArrayHolder;
import decode.ResourceSource;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.Operation;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ads.ConsentListener;
import attr.TypeKey;
import attr.TypeMap;
import cache.CacheKey;
import cache.LruNode;
import cache.ResultConsumer;
import collector.ForwardingCollector;
import app.config.AppConfig;
import consent.ConsentRequestParams;
import constraint.ConstraintParser;
import constraint.ConstraintSetBuilder;
import constraint.ConstraintSetEntry;
import disposable.EventSink;
import disposal.ResponseHandler;
import emoji.TextChangeWatcher;
import emoji.WatcherEditableFactory;
import enums.EnumSupport;
import escapes.JsonEscapes;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.core.graphics.Insets;
import headers.HeaderBuilder;
import holder.ContextHolder;
import http.HttpRequestUrl;
import imaging.ResizeListener;
import install.InstallationResponse;
import io.ErrorHolder;
import listeners.HeaderValues;
import app.listeners.ServiceRegistrarAdapter;
import load.DecodeCallback;
import observer.CompletionObserver;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import app.prefs.AppHelper;
import reactive.ResponseStream;
import androidx.room.RoomSQLiteQuery;
import store.InstallationStore;
import text.StringFormatter;
import ui.LayoutDirections;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.SignInActivity;
import telmedor.pro.receiver.NotificationClickReceiver;

/**
 * Shared holder whose role is selected by {@link #kind}; {@link #first} and {@link #second}
 * hold the state used by that role.
 */
public final class MultiHolder implements OnApplyWindowInsetsListener, CompletionObserver, ResourceSource, Operation, Flow {
   /**
    * Fixed at construction; toString switches on it, and it tells which casts of first and second
    * are valid.
    */
   public final int kind;
   /**
    * Meaning depends on kind: for example an LRU sentinel node, a notifier helper, a cached file,
    * a base TypeMap, live data or an Activity.
    */
   public Object first;
   /**
    * Meaning depends on kind: for example the key-to-node map, a settings helper, the installation
    * store, pending TypeMap entries or the result future.
    */
   public Object second;

   /**
    * Leaves first and second null; the boolean only selects this overload.
    */
   public MultiHolder(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * The ResizeListener receives the requested size and options while the decoder runs, and any
    * non-animated result is rejected with an IOException.
    */
   public static AnimatedDrawableWrapper decodeAnimated(ImageDecoder.Source source, int width, int height, DecodeCallback options) throws IOException {
      Drawable drawable = ImageDecoder.decodeDrawable(source, new ResizeListener(width, height, options));
      if (!(drawable instanceof AnimatedImageDrawable)) {
         throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
      }
      return new AnimatedDrawableWrapper((AnimatedImageDrawable) drawable, 2);
   }

   /**
    * With a positive limit the column goes back to 0 each time it reaches limit, so the result is
    * count divided by limit, rounded down: count 5 and limit 3 give 1. With a limit of 0 or less
    * every step counts a line and the final check adds one more, so count 2 gives 3.
    */
   public static int countWrappedLines(int count, int limit) {
      int column = 0;
      int lines = 0;
      for (int index = 0; index < count; index++) {
         if (++column == limit) {
            lines++;
            column = 0;
         } else if (column > limit) {
            lines++;
            column = 1;
         }
      }
      return column + 1 > limit ? lines + 1 : lines;
   }

   // Encodes each name as a quoted, escaped JSON string.
   public static MultiHolder parseJsonMap(String... names) {
      try {
         if (false) {
            throw (IOException) null;
         }
         // The buffer is drained after each name, so each encoding starts from an empty buffer.
         okio.ByteString[] encoded = new okio.ByteString[names.length];
         okio.Buffer buffer = new okio.Buffer();
         for (int index = 0; index < names.length; index++) {
            String name = names[index];
            String[] replacements = JsonEscapes.REPLACEMENTS;
            // Byte 34 is the double quote that opens the JSON string.
            buffer.writeByte(34);
            int length = name.length();
            int last = 0;
            for (int position = 0; position < length; position++) {
               char charAt = name.charAt(position);
               String replacement;
               // ASCII characters are looked up in the escape table; a null entry means the
               // character is copied through unchanged.
               if (charAt < '\u0080') {
                  replacement = replacements[charAt];
                  if (replacement == null) {
                     continue;
                  }
               } else if (charAt == '\u2028') {
                  replacement = "\\u2028";
               } else {
                  if (charAt != '\u2029') {
                     continue;
                  }
                  replacement = "\\u2029";
               }
               // Flushes the unescaped run since the last escape before writing the replacement,
               // so plain text is copied in slices rather than one character at a time.
               if (last < position) {
                  buffer.writeUtf8(name, last, position);
               }
               buffer.writeUtf8(replacement);
               last = position + 1;
            }
            // Copies whatever follows the last escaped character; for a name with no escapes this
            // writes the whole name at once.
            if (last < length) {
               buffer.writeUtf8(name, last, length);
            }
            buffer.writeByte(34);
            // Drops the opening quote, so the stored bytes are the escaped name followed by the
            // closing quote; the name a is stored as a".
            buffer.readByte();
            encoded[index] = buffer.readByteString();
         }
         // The names are cloned so that later changes to the caller's array do not reach the
         // holder; the encoded array keeps the same order as the names.
         return new MultiHolder((String[]) names.clone(), okio.Options.of(encoded), 1);
      } catch (IOException exception) {
         // Buffer writes stay in memory, so an IOException here is treated as impossible and
         // becomes an AssertionError.
         throw new AssertionError(exception);
      }
   }

   public void showWelcomeNotification() {
      AppHelper settings = (AppHelper) this.second;
      // first_open defaults to true, so the welcome notification goes out on the first call and is
      // then suppressed once the flag is cleared below.
      if (((SharedPreferences) settings.prefs).getBoolean("first_open", true)) {
         String username = settings.getUsername();
         AppHelper notifier = (AppHelper) this.first;
         Context context = (Context) notifier.owner;
         Intent intent = new Intent(context, NotificationClickReceiver.class);
         intent.setAction("eppi.pro.NOTIFICATION_CLICK");
         intent.putExtra("notification_type", "welcome");
         intent.putExtra("notification_id", "welcome");
         intent.putExtra("notification_title", "Bem-vindo ao EPPI Pro!");
         // The value 1005 is both the PendingIntent request code and the notification id, keeping
         // this notification separate from the inactivity (1006) and new-content (1007) ones.
         PendingIntent broadcast = PendingIntent.getBroadcast(context, 1005, intent,
               Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
         NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "welcome_channel");
         builder.setSmallIcon(2131231828);
         builder.setContentTitle("Bem-vindo(a)!");
         // Falls back to a generic greeting when no username is stored.
         builder.setContentText(new StringBuilder("Ol\u00e1 ").append(username != null ? username : "usu\u00e1rio")
               .append("! Explore todos os recursos dispon\u00edveis.").toString());
         builder.setPriority(0);
         builder.setContentIntent(broadcast);
         builder.setAutoCancel(true);
         NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
         style.bigText("Bem-vindo(a)! Descubra conte\u00fados exclusivos, configure suas prefer\u00eancias e aproveite a melhor experi\u00eancia de streaming. Toque aqui para come\u00e7ar!");
         builder.setStyle(style);
         NotificationManager manager = (NotificationManager) notifier.prefs;
         // The notification is only posted and recorded locally when a NotificationManager is
         // available; the first-open flag is cleared either way.
         if (manager != null) {
            manager.notify(1005, builder.build());
            ((AppHelper) notifier.editor).saveLocalNotification("welcome", "Bem-vindo(a)!",
                  StringFormatter.appendAll(new StringBuilder("Ol\u00e1 "), username == null ? "usu\u00e1rio" : username,
                        "! Explore todos os recursos dispon\u00edveis."),
                  "Bem-vindo(a)! Descubra conte\u00fados exclusivos, configure suas prefer\u00eancias e aproveite a melhor experi\u00eancia de streaming. Toque aqui para come\u00e7ar!");
         }
         // apply writes asynchronously, so the cleared flag is visible at once in memory but
         // reaches disk later.
         SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.editor;
         editor.putBoolean("first_open", false);
         editor.apply();
      }
   }

   // Merges the pending entries with the base map and returns the resulting map.
   public TypeMap build() {
      // A null pending map means nothing was added since the last build, so the cached TypeMap in
      // first is returned unchanged.
      if ((IdentityHashMap) this.second != null) {
         for (Map.Entry entry : (Set<Map.Entry>) ((TypeMap) this.first).entries.entrySet()) {
            // Base entries are copied only for keys not already pending, so values added through
            // put take precedence over the base map; keys are compared by identity.
            if (!((IdentityHashMap) this.second).containsKey(entry.getKey())) {
               ((IdentityHashMap) this.second).put((TypeKey) entry.getKey(), entry.getValue());
            }
         }
         // Clearing the pending map makes repeated builds return the same TypeMap until put is
         // called again.
         this.first = new TypeMap((IdentityHashMap) this.second);
         this.second = null;
      }
      return (TypeMap) this.first;
   }

   @Override
   public void onSubscribe(EventSink sink) {
      // Hands the incoming sink to the ResponseHandler together with the stream held in second.
      ResponseHandler.setOnce((ResponseStream) this.second, sink);
   }

   public void requestConsentUpdate() {
      // Boolean.TRUE.equals treats a null flag like false, so no request is made until consent is
      // known to be required.
      if (Boolean.TRUE.equals(AppConfig.consentRequired)) {
         ConsentRequestParams params = new ConsentRequestParams();
         ((zzj) this.second).requestConsentInfoUpdate((Activity) this.first, params, new ConsentListener(this), new ServiceRegistrarAdapter(28));
      }
   }

   @Override
   public void onDecodeComplete(ResultConsumer pool, Bitmap bitmap) {
      try {
         // The ErrorHolder in second is filled elsewhere; when it holds an exception, the decode
         // is treated as failed.
         IOException exception = ((ErrorHolder) this.second).exception;
         if (exception != null) {
            // The bitmap goes back to the pool before the exception is thrown, so a failed decode
            // does not leak it.
            if (bitmap != null) {
               pool.put(bitmap);
            }
            throw exception;
         }
      } catch (Throwable thrown) {
         // The catch rethrows the IOException unchanged through sneakyThrow, since this override
         // cannot declare a checked exception.
         throw sneakyThrow(thrown);
      }
   }

   public void showInactivityNotification() {
      AppHelper settings = (AppHelper) this.second;
      // Defaults to the current time, so a first call with no stored value counts zero days and
      // shows nothing.
      long lastAccess = ((SharedPreferences) settings.prefs).getLong("last_access_time", System.currentTimeMillis());
      long currentTimeMillis = System.currentTimeMillis();
      // Whole days, rounded down: an absence of 4.5 days (388800000 ms) gives 4.
      long days = (currentTimeMillis - lastAccess) / 86400000L;
      if (days >= 3L) {
         AppHelper notifier = (AppHelper) this.first;
         int dayCount = (int) days;
         Context context = (Context) notifier.owner;
         Intent intent = new Intent(context, NotificationClickReceiver.class);
         intent.setAction("eppi.pro.NOTIFICATION_CLICK");
         intent.putExtra("notification_type", "inactivity");
         intent.putExtra("notification_id", "inactivity");
         intent.putExtra("notification_title", "Sentimos sua falta!");
         PendingIntent broadcast = PendingIntent.getBroadcast(context, 1006, intent,
               Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
         String message;
         if (dayCount == 1) {
            message = "Sentimos sua falta! Que tal assistir algo hoje?";
         } else {
            // For 4 days the message is built from the prefix, the number 4 and the suffix.
            message = StringFormatter.wrapNumber(dayCount, "Voc\u00ea n\u00e3o acessa h\u00e1 ", " dias. Volte e descubra novidades!");
         }
         NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "engagement_channel");
         builder.setSmallIcon(2131231681);
         builder.setContentTitle("Sentimos sua falta!");
         builder.setContentText(message);
         builder.setPriority(0);
         builder.setContentIntent(broadcast);
         builder.setAutoCancel(true);
         // As with the welcome notification, posting and the local record depend on a
         // NotificationManager being present.
         NotificationManager manager = (NotificationManager) notifier.prefs;
         if (manager != null) {
            manager.notify(1006, builder.build());
            ((AppHelper) notifier.editor).saveLocalNotification("inactivity", "Sentimos sua falta!", message,
                  "Volte e descubra as novidades que preparamos para voc\u00ea. H\u00e1 muito conte\u00fado esperando!");
         }
      }
      // The access time is updated on every call, whether or not a notification was shown, so the
      // next check measures from now.
      SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.editor;
      editor.putLong("last_access_time", currentTimeMillis);
      editor.apply();
   }

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      // The ObjectRef is shared with the ForwardingCollector so it can hold a value across
      // emissions of the upstream flow in first.
      kotlin.jvm.internal.Ref.ObjectRef result = new kotlin.jvm.internal.Ref.ObjectRef();
      Object outcome = ((Flow) this.first).collect(new ForwardingCollector(result, collector, (ContextHolder) this.second), continuation);
      // Returning the suspended marker lets the caller's coroutine suspend; otherwise collection
      // finished and Unit is returned.
      if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return outcome;
      }
      return kotlin.Unit.INSTANCE;
   }

   // Moves the key's node to the head of the list and takes its most recent value.
   public Object removeOldest(CacheKey key) {
      // second maps each key to its node, and first is the sentinel head of the circular list.
      HashMap nodes = (HashMap) this.second;
      LruNode node = (LruNode) nodes.get(key);
      if (node == null) {
         node = new LruNode(key);
         nodes.put(key, node);
      } else {
         // An existing node keeps its original key, so the key passed in is released instead of
         // stored.
         key.release();
      }
      // Unlinks the node from its current place, then splices it in right after the head, the most
      // recently used end that pollLruEntry reaches last.
      LruNode previous = node.prev;
      previous.next = node.next;
      node.next.prev = previous;
      LruNode head = (LruNode) this.first;
      node.prev = head;
      node.next = head.next;
      node.next.prev = node;
      node.prev.next = node;
      ArrayList values = node.values;
      int size;
      if (values != null) {
         size = values.size();
      } else {
         size = 0;
      }
      // Values come off the end of the list, so the value added most recently for this key is
      // returned first; an empty or missing list yields null.
      if (size > 0) {
         ArrayList current = node.values;
         size--;
         return current.remove(size);
      }
      return null;
   }

   @Override
   public void onObtainBounds() {
      ArrayHolder stream = (ArrayHolder) this.first;
      // Locks the stream object itself, so this update is serialized with any other code that
      // synchronizes on the same stream.
      synchronized (stream) {
         // Setting the mark limit to the full buffer length lets a later reset return to the mark
         // as long as the buffer has not grown past that size.
         stream.markLimit = stream.buffer.length;
      }
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // first holds the sheet's inset state and second the view's relative padding, taken before
      // any insets were applied.
      InsetsPaddingState state = (InsetsPaddingState) this.first;
      RelativePadding padding = (RelativePadding) this.second;
      int start = padding.start;
      int end = padding.end;
      int bottom = padding.bottom;
      WindowInsetsCompat impl = insets;
      // System-bar insets give the side margins and paddings; the gesture insets are read for the
      // gesture branch below.
      Insets systemBars = impl.getInsets(7);
      Insets gestureInsets = impl.getInsets(32);
      BottomSheetBehavior behavior = state.behavior;
      int top = systemBars.top;
      int right = systemBars.right;
      int left = systemBars.left;
      // The top system-bar inset is always recorded on the behavior, even when no top margin is
      // applied.
      // insetTop is private to the behavior (no setter); its own insets listener records it.
      boolean rtl = LayoutDirections.isRtl(view);
      // The view's current paddings are the defaults, so a side whose flag is off keeps its
      // padding.
      int paddingBottom = view.getPaddingBottom();
      int paddingLeft = view.getPaddingLeft();
      int paddingRight = view.getPaddingRight();
      boolean padBottom = false; // the behavior's private flag: no getter; false unless XML sets it, none does
      if (padBottom) {
         paddingBottom = insets.getSystemWindowInsetBottom() + bottom;
      }
      if (padBottom) { // paddingLeftSystemWindowInsets: private, false by default like the one above
         // In right-to-left layouts the relative end padding belongs on the left, and the start
         // padding moves to the right below.
         paddingLeft = (rtl ? end : start) + left;
      }
      if (padBottom) { // paddingRightSystemWindowInsets: private, false by default
         paddingRight = (!rtl ? end : start) + right;
      }
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      boolean marginLeft = padBottom; // marginLeftSystemWindowInsets: private, false by default
      // changed starts at 1 for a new top margin and falls back to sideChanged when the top margin
      // is unchanged or margins are off.
      int changed = 1;
      int sideChanged;
      if (marginLeft && layoutParams.leftMargin != left) {
         layoutParams.leftMargin = left;
         sideChanged = 1;
      } else {
         sideChanged = 0;
      }
      if (marginLeft && layoutParams.rightMargin != right) {
         layoutParams.rightMargin = right;
         sideChanged = 1;
      }
      if (marginLeft) {
         int topMargin = layoutParams.topMargin;
         int insetTop = systemBars.top;
         if (topMargin != insetTop) {
            layoutParams.topMargin = insetTop;
         } else {
            changed = sideChanged;
         }
      } else {
         changed = sideChanged;
      }
      // setLayoutParams is called only when a margin actually changed, which avoids needless
      // relayouts on each inset pass.
      if (changed != 0) {
         view.setLayoutParams(layoutParams);
      }
      // The top padding is always kept as it is; only the left, right and bottom paddings can take
      // insets.
      view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
      boolean handleGestures = state.useGestureInsets;
      if (handleGestures) {
         // gestureInsetBottom (gestureInsets.bottom) is private too; the behavior's own listener records it.
      }
      // With no padding flag and no gesture handling, the insets are returned without asking for a
      // new layout.
      if (!padBottom && !handleGestures) {
         return insets;
      }
      view.requestLayout(); // updatePeekHeight(false) is private: a new layout recomputes the offsets
      return insets;
   }

   public File getInstallationFile() {
      // Double-checked locking on this instance: the file is created once, and later calls return
      // the cached File without locking.
      if ((File) this.first == null) {
         synchronized (this) {
            if ((File) this.first == null) {
               InstallationStore store = (InstallationStore) this.second;
               // The store is checked before its context is used, for every file lookup.
               store.checkNotDeleted();
               File filesDir = store.context.getFilesDir();
               // The persistence key is part of the file name, so each store key reads and writes
               // its own JSON file.
               String fileName = "PersistedInstallation." + ((InstallationStore) this.second).getPersistenceKey() + ".json";
               this.first = new File(filesDir, fileName);
            }
         }
      }
      return (File) this.first;
   }

   public ArrayList getDependentWorkIds(String prerequisiteId) {
      WorkDatabase database = (WorkDatabase_Impl) this.first;
      // The single placeholder takes the prerequisite id; a null id is bound as SQL NULL, not as
      // text.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
      if (prerequisiteId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, prerequisiteId);
      }
      // Room requires this check before a blocking query on a database that may be inside a
      // suspending transaction.
      database.assertNotSuspendingTransaction();
      Cursor cursor = database.query(query);
      ArrayList list;
      try {
         // The list is sized from the row count, and a NULL column yields a null entry rather than
         // being skipped.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            list.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         // The cursor is closed and the query released even when reading a row throws, so the
         // pooled query object is always returned.
         cursor.close();
         query.release();
      }
      return list;
   }

   // Writes the installation to a temporary file, then renames it over the persisted file.
   public void saveInstallation(InstallationResponse response) {
      try {
         JSONObject object = new JSONObject();
         object.put("Fid", response.fid);
         // The status is stored as its index number; readInstallation maps that index back through
         // EnumSupport.values.
         object.put("Status", EnumSupport.toIndex(response.status));
         object.put("AuthToken", response.authToken);
         object.put("RefreshToken", response.refreshToken);
         object.put("TokenCreationEpochInSecs", response.tokenCreationEpochInSecs);
         object.put("ExpiresInSecs", response.expiresInSecs);
         object.put("FisError", response.fisError);
         InstallationStore store = (InstallationStore) this.second;
         store.checkNotDeleted();
         // The temporary file is made in the same files directory as the target, so the rename
         // below moves it in one step and readers never see a half-written file.
         File file = File.createTempFile("PersistedInstallation", "tmp", store.context.getFilesDir());
         try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(object.toString().getBytes("UTF-8"));
         } catch (IOException exception) {
            // A failed write deletes the temporary file before the exception moves on to the outer
            // catch.
            file.delete();
            throw exception;
         }
         // getInstallationFile is also what readInstallation opens, so both use the same path.
         if (!file.renameTo(this.getInstallationFile())) {
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
         }
      } catch (JSONException | IOException exception) {
      }
   }

   /**
    * Forwards to the observer held in first, as onError and onSuccess below also do.
    */
   @Override
   public void onComplete() {
      ((CompletionObserver) this.first).onComplete();
   }

   @Override
   public void onError(Throwable error) {
      ((CompletionObserver) this.first).onError(error);
   }

   @Override
   public void onSuccess(Object value) {
      ((CompletionObserver) this.first).onSuccess(value);
   }

   /**
    * Only first is cleared; the second SparseIntArray created for kind 10 keeps its entries.
    */
   public void clearSparseArray() {
      ((SparseIntArray) this.first).clear();
   }

   public void loadConsentStatus() {
      Activity activity = (Activity) this.first;
      // Both callbacks are ConsentListener instances bound to this holder.
      ConsentListener successListener = new ConsentListener(this);
      ConsentListener failureListener = new ConsentListener(this);
      zza.zza(activity).zzc().zzb(successListener, failureListener);
   }

   // Stores the new state, posts it to the main thread when none was pending and completes the future.
   public void onStateChanged(Operation.State state) {
      MutableLiveData liveData = (MutableLiveData) this.first;
      // postValue stores the state and posts it to the main thread unless a post is already
      // pending, which then delivers this newer state.
      liveData.postValue(state);
      // A success completes the result future with that state; a failure completes it with the
      // failure's throwable, and any other state only updates the live data.
      if (state instanceof Operation.State.SUCCESS) {
         ((SettableFuture) this.second).set((Operation.State.SUCCESS) state);
         return;
      }
      if (state instanceof Operation.State.FAILURE) {
         Operation.State.FAILURE failure = (Operation.State.FAILURE) state;
         ((SettableFuture) this.second).setException(failure.getThrowable());
      }
   }

   // Kind 11: the operation's state as it changes, and its result.
   @Override
   public LiveData getState() {
      return (LiveData) this.first;
   }

   @Override
   public ListenableFuture getResult() {
      return (ListenableFuture) this.second;
   }

   /**
    * Only the first id attribute of the current tag matters; once found, the whole set is parsed
    * and stored under that id, and when no id attribute exists nothing is stored.
    */
   public void loadConstraintSet(Context context, XmlResourceParser parser) {
      ConstraintSetBuilder builder = new ConstraintSetBuilder();
      int attributeCount = parser.getAttributeCount();
      for (int index = 0; index < attributeCount; index++) {
         String attributeName = parser.getAttributeName(index);
         String attributeValue = parser.getAttributeValue(index);
         if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
            int identifier;
            // A value with a slash is treated as a resource reference: the part after the first
            // slash is looked up by name among the package's id resources.
            if (attributeValue.contains("/")) {
               String resourceName = attributeValue.substring(attributeValue.indexOf(47) + 1);
               identifier = context.getResources().getIdentifier(resourceName, "id", context.getPackageName());
            } else {
               identifier = -1;
            }
            // The value -1 only remains when there was no slash; the first character is then
            // dropped and the rest parsed as an integer, which throws NumberFormatException if it
            // is not numeric.
            if (identifier == -1) {
               if (attributeValue.length() > 1) {
                  identifier = Integer.parseInt(attributeValue.substring(1));
               } else {
                  // A one-character value logs an error and leaves the id at -1, under which the
                  // set is still stored.
                  Log.e("ConstraintLayoutStates", "error in parsing id");
               }
            }
            try {
               int eventType = parser.getEventType();
               ConstraintSetEntry entry = null;
               // Reads events until event type 1 ends the loop; parsing starts at the parser's
               // current event, not at the start of the document.
               parsing: for (; eventType != 1; eventType = parser.next()) {
                  if (eventType != 0) {
                     if (eventType != 2) {
                        // For event type 3, closing names are compared in lower case; the listed
                        // element names store the open entry under its view id, and constraintset
                        // stops the loop.
                        if (eventType == 3) {
                           switch (parser.getName().toLowerCase(Locale.ROOT)) {
                              case "guideline":
                                 break;
                              case "constraint":
                                 break;
                              case "constraintoverride":
                                 break;
                              case "constraintset":
                                 break parsing;
                              default:
                                 continue;
                           }
                           // Assumes an entry was opened by the matching start tag; the entry is
                           // cleared so that child tags after this need a new one.
                           builder.constraints.put(entry.viewId, entry);
                           entry = null;
                        }
                     } else {
                        // For event type 2, names are compared case-sensitively; elements that
                        // start an entry replace the open one, while child elements fill it and
                        // throw if none is open.
                        switch (parser.getName()) {
                           case "Layout":
                              if (entry == null) {
                                 throw new RuntimeException("XML parser error must be within a Constraint "
                                       + parser.getLineNumber());
                              }
                              entry.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                              continue;
                           case "Motion":
                              if (entry == null) {
                                 throw new RuntimeException("XML parser error must be within a Constraint "
                                       + parser.getLineNumber());
                              }
                              entry.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                              continue;
                           case "ConstraintOverride":
                              entry = ConstraintSetBuilder.create(context, Xml.asAttributeSet(parser), true);
                              continue;
                           case "PropertySet":
                              if (entry == null) {
                                 throw new RuntimeException("XML parser error must be within a Constraint "
                                       + parser.getLineNumber());
                              }
                              entry.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                              continue;
                           case "Transform":
                              if (entry == null) {
                                 throw new RuntimeException("XML parser error must be within a Constraint "
                                       + parser.getLineNumber());
                              }
                              entry.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                              continue;
                           case "Guideline":
                              entry = ConstraintSetBuilder.create(context, Xml.asAttributeSet(parser), false);
                              entry.layout.isGuideline = true;
                              continue;
                           case "CustomMethod":
                              break;
                           case "Barrier":
                              entry = ConstraintSetBuilder.create(context, Xml.asAttributeSet(parser), false);
                              // Barrier entries are marked with helper type 1, Guideline entries
                              // with the guideline flag.
                              entry.layout.helperType = 1;
                              continue;
                           case "CustomAttribute":
                              break;
                           case "Constraint":
                              entry = ConstraintSetBuilder.create(context, Xml.asAttributeSet(parser), false);
                              continue;
                           default:
                              continue;
                        }
                        // CustomMethod and CustomAttribute tags
                        if (entry == null) {
                           throw new RuntimeException("XML parser error must be within a Constraint "
                                 + parser.getLineNumber());
                        }
                        // Both custom tags read their nested content into the open entry's custom
                        // attributes through ConstraintParser.
                        ConstraintParser.parse(context, parser, entry.customAttributes);
                     }
                  } else {
                     // The name is read but not used.
                     parser.getName();
                  }
               }
            } catch (XmlPullParserException exception) {
               // Parse errors are logged and not rethrown, so the builder with whatever was read
               // so far is still stored below.
               Log.e("ConstraintSet", "Error parsing XML resource", exception);
            } catch (IOException exception) {
               Log.e("ConstraintSet", "Error parsing XML resource", exception);
            }
            ((SparseArray) this.second).put(identifier, builder);
            return;
         }
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 3:
            {
               // Walks the circular list from the node after the head back to the head, writing
               // each key with its value count.
               StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
               LruNode head = (LruNode) this.first;
               LruNode current = head.next;
               int hasEntries = 0;
               while (!current.equals(head)) {
                  builder.append('{');
                  builder.append(current.key);
                  builder.append(':');
                  ArrayList values = current.values;
                  builder.append(values != null ? values.size() : 0);
                  builder.append("}, ");
                  current = current.next;
                  hasEntries = 1;
               }
               // Removes the trailing comma and space when at least one node was written; two
               // nodes A with 2 values and B with none print GroupedLinkedMap( {A:2}, {B:0} ).
               if (hasEntries != 0) {
                  builder.delete(builder.length() - 2, builder.length());
               }
               return builder.append(" )").toString();
            }
         case 18:
            // Kind 18 is built from a request builder and prints only its URL.
            return "Request{url=" + (HttpRequestUrl) this.first + "}";
         default:
            return super.toString();
      }
   }

   public void putItem(CacheKey key, Object value) {
      HashMap nodes = (HashMap) this.second;
      LruNode node = (LruNode) nodes.get(key);
      // A new node goes just before the head, the least recently used end, so pollLruEntry reaches
      // keys that were only ever added before those touched by removeOldest.
      if (node == null) {
         node = new LruNode(key);
         node.prev = node;
         LruNode head = (LruNode) this.first;
         node.prev = head.prev;
         node.next = head;
         head.prev = node;
         node.prev.next = node;
         nodes.put(key, node);
      } else {
         // Releases the duplicate key passed in, since the node already holds an equal key.
         key.release();
      }
      if (node.values == null) {
         node.values = new ArrayList<>();
      }
      // Values pile up in one list per key, and removeOldest and pollLruEntry take them from its
      // end.
      node.values.add(value);
   }

   public InstallationResponse readInstallation() {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      // Reads the whole file in 16 KB chunks into memory before parsing, so partial reads are
      // joined correctly.
      byte[] chunk = new byte[16384];
      JSONObject object;
      try {
         try (FileInputStream input = new FileInputStream(this.getInstallationFile())) {
            while (true) {
               int read = input.read(chunk, 0, 16384);
               if (read < 0) {
                  object = new JSONObject(output.toString());
                  break;
               }
               output.write(chunk, 0, read);
            }
         }
      } catch (IOException | JSONException exception) {
         // A missing, unreadable or malformed file gives an empty object, so every field takes its
         // default below: null strings, 0 for the numbers and status index 0.
         object = new JSONObject();
      }
      String fid = object.optString("Fid", null);
      int statusIndex = object.optInt("Status", 0);
      String authToken = object.optString("AuthToken", null);
      String refreshToken = object.optString("RefreshToken", null);
      long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
      long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
      String fisError = object.optString("FisError", null);
      byte setFlags = (byte) ((byte) (0 | 2) | 1);
      // The stored index selects a status from EnumSupport.values(5); an index outside that array
      // throws ArrayIndexOutOfBoundsException.
      int status = EnumSupport.values(5)[statusIndex];
      // A zero status is rejected with an exception naming the missing registration status.
      if (status == 0) {
         throw new NullPointerException("Null registrationStatus");
      }
      // flags works out to 3, marking both the expiry and the token creation time as set, so any
      // nonzero status returns a response here.
      byte flags = (byte) ((byte) (setFlags | 2) | 1);
      if (flags == 3 && status != 0) {
         // The response takes expiresInSecs before tokenCreationEpochInSecs, the reverse of the
         // order in which they were read.
         return new InstallationResponse(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
      }
      StringBuilder builder = new StringBuilder();
      if (status == 0) {
         builder.append(" registrationStatus");
      }
      if ((flags & 1) == 0) {
         builder.append(" expiresInSecs");
      }
      if ((flags & 2) == 0) {
         builder.append(" tokenCreationEpochInSecs");
      }
      throw new IllegalStateException("Missing required properties:" + builder);
   }

   // Takes a value from the least recently used node, dropping nodes that have none left.
   public Object pollLruEntry() {
      LruNode head = (LruNode) this.first;
      // Starts at the node before the head, the least recently used end, and moves toward the
      // head.
      LruNode current = head.prev;
      while (true) {
         boolean atHead = current.equals(head);
         Object key = current.key;
         Object value = null;
         if (atHead) {
            return null;
         }
         ArrayList values = current.values;
         int size;
         if (values != null) {
            size = values.size();
         } else {
            size = 0;
         }
         if (size > 0) {
            ArrayList currentValues = current.values;
            size--;
            value = currentValues.remove(size);
         }
         // A node that yields no value is unlinked, dropped from the map and has its key released,
         // so empty groups do not stay in the list.
         if (value != null) {
            return value;
         }
         LruNode previous = current.prev;
         previous.next = current.next;
         current.next.prev = previous;
         ((HashMap) this.second).remove(key);
         ((CacheKey) key).release();
         // The removed node still points at its old neighbours, so stepping to its prev continues
         // the walk correctly.
         current = current.prev;
      }
   }

   public void put(TypeKey key, Object value) {
      // The pending map is created on first use with capacity 1, and build uses its absence to
      // skip merging.
      if ((IdentityHashMap) this.second == null) {
         // Identity keys mean two equal but distinct TypeKey objects are stored as separate
         // entries.
         this.second = new IdentityHashMap<>(1);
      }
      ((IdentityHashMap) this.second).put(key, value);
   }

   public void showNewContentNotification(String title, String contentType) {
      AppHelper settings = (AppHelper) this.second;
      // Shown only to users with a non-empty username who are logged in.
      if (!settings.getUsername().isEmpty() && settings.isLoggedIn()) {
         AppHelper notifier = (AppHelper) this.first;
         Context context = (Context) notifier.owner;
         Intent intent = new Intent(context, NotificationClickReceiver.class);
         intent.setAction("eppi.pro.NOTIFICATION_CLICK");
         intent.putExtra("notification_type", "favorite_content");
         intent.putExtra("notification_id", "favorite_content");
         intent.putExtra("notification_title", "Novo conte\u00fado dispon\u00edvel!");
         // Request code and notification id 1007 give this notification its own PendingIntent and
         // slot, so a new one replaces the previous one.
         PendingIntent broadcast = PendingIntent.getBroadcast(context, 1007, intent,
               Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
         NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "engagement_channel");
         builder.setSmallIcon(2131231681);
         builder.setContentTitle("Novo conte\u00fado dispon\u00edvel!");
         // The notification body and the local record use the same short and long texts, built
         // separately for each.
         builder.setContentText("Novo " + contentType + ": " + title);
         builder.setPriority(0);
         builder.setContentIntent(broadcast);
         builder.setAutoCancel(true);
         NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
         style.bigText("Um novo " + contentType + " foi adicionado: " + title + ". N\u00e3o perca e assista agora!");
         builder.setStyle(style);
         NotificationManager manager = (NotificationManager) notifier.prefs;
         if (manager != null) {
            manager.notify(1007, builder.build());
            ((AppHelper) notifier.editor)
                  .saveLocalNotification("favorite_content", "Novo conte\u00fado dispon\u00edvel!", StringFormatter.concat("Novo ", contentType, ": ", title),
                        androidx.datastore.preferences.protobuf.o_2.n("Um novo ", contentType, " foi adicionado: ", title,
                              ". N\u00e3o perca e assista agora!"));
         }
      }
   }

   /**
    * Shown on every call with no preference or login check; tapping it opens the sign-in screen.
    */
   public void showSecurityAlert(String message) {
      AppHelper notifier = (AppHelper) this.first;
      Context context = (Context) notifier.owner;
      Intent intent = new Intent(context, SignInActivity.class);
      PendingIntent activity = PendingIntent.getActivity(context, 0, intent,
            Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "security_channel");
      builder.setSmallIcon(2131231681);
      builder.setContentTitle("Alerta de Seguran\u00e7a");
      builder.setContentText(message);
      // Priority 1 is higher than the 0 used by the other notifications here.
      builder.setPriority(1);
      builder.setContentIntent(activity);
      builder.setAutoCancel(true);
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
      style.bigText(message);
      builder.setStyle(style);
      NotificationManager manager = (NotificationManager) notifier.prefs;
      if (manager != null) {
         // Id 1014 means each new alert replaces the previous one, and the local record stores the
         // message as both short and long text.
         manager.notify(1014, builder.build());
         ((AppHelper) notifier.editor).saveLocalNotification("security_alert", "Alerta de Seguran\u00e7a", message, message);
      }
   }

   /**
    * Stores both parts as given; the caller chooses a kind that matches their types.
    */
   public MultiHolder(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   public MultiHolder(Context context, int kind) {
      this.kind = kind;
      switch (kind) {
         // Kind 16 builds the notifier helper (13) in first and the settings helper (15) in
         // second, which is what the notification methods expect.
         case 16:
            this.first = new AppHelper(context, 13);
            this.second = new AppHelper(context, 15);
            return;
         default:
            // Any other kind keeps an empty list and the application context, not the passed
            // context, so the holder does not keep an Activity alive.
            this.first = new ArrayList<>();
            this.second = context.getApplicationContext();
            return;
      }
   }

   public MultiHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 10:
            this.first = new SparseIntArray();
            this.second = new SparseIntArray();
            return;
         case 11:
            this.first = new MutableLiveData();
            this.second = SettableFuture.create();
            // Reports the in-progress state at once, so the live data from getState starts with it
            // and the future stays pending until a success or a failure.
            onStateChanged(Operation.IN_PROGRESS);
            return;
         default:
            // Any other kind starts an empty LRU group list: a sentinel node with no key, and an
            // empty key-to-node map.
            this.first = new LruNode(null);
            this.second = new HashMap<>();
            return;
      }
   }

   public MultiHolder(WorkDatabase_Impl database) {
      this.kind = 0;
      this.first = database;
      // getDependentWorkIds queries the database in first directly.
      this.second = new androidx.work.impl.model.DependencyDao_Impl(database);
   }

   public MultiHolder(Activity activity) {
      this.kind = 17;
      this.first = activity;
      this.second = zza.zza(activity).zzb();
   }

   public MultiHolder(RequestBuilder request) {
      this.kind = 18;
      // Only the URL and a HeaderValues view of the headers are kept from the request.
      this.first = (HttpRequestUrl) request.url;
      HeaderBuilder headers = (HeaderBuilder) request.headers;
      this.second = new HeaderValues(headers);
   }

   public MultiHolder(InstallationStore store) {
      this.kind = 9;
      // first stays null until getInstallationFile computes and caches the file.
      this.second = store;
   }

   public MultiHolder(TypeMap base) {
      this.kind = 15;
      // The pending map in second stays null until the first put.
      this.first = base;
   }

   public MultiHolder(EditText editText) {
      this.kind = 14;
      this.first = editText;
      TextChangeWatcher watcher = new TextChangeWatcher(editText);
      this.second = watcher;
      // The watcher is attached before the editable factory is set, so it is already listening
      // when the factory is replaced.
      editText.addTextChangedListener(watcher);
      // Double-checked on a shared lock, so one factory is created for all edit texts.
      if (WatcherEditableFactory.instance == null) {
         Object lock;
         lock = WatcherEditableFactory.LOCK;
         synchronized (lock) {
            if (WatcherEditableFactory.instance == null) {
               WatcherEditableFactory factory = new WatcherEditableFactory();
               try {
                  // If the change-watcher class cannot be found, the failure is ignored and the
                  // factory is still installed, only without that class.
                  WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                        WatcherEditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {}
               WatcherEditableFactory.instance = factory;
            }
         }
      }
      editText.setEditableFactory(WatcherEditableFactory.instance);
   }

   public MultiHolder(DetailsMovieActivity activity, ArrayList items) {
      this.kind = 13;
      this.second = activity;
      // Keeps the item list in first and the activity in second.
      this.first = items;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable, checked or not, propagates unchanged;
      // the return type lets callers write throw sneakyThrow(...) so the compiler sees the method
      // end.
      throw (T) thrown;
   }
}
