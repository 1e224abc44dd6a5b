/*
 * Builds the notification channels and wraps the audio-focus, picture-in-picture, StrictMode and
 * job-scheduling calls that need API 26, each as a stateless static method acting only on its
 * arguments. The channel factories only construct NotificationChannel objects with an ID, a
 * visible Portuguese name and an importance; nothing here registers them with NotificationManager.
 * A caller pairs a create method with the matching set...Description method, and optionally
 * setShowBadge, before registering the channel. The system keys a channel on its ID string, so
 * changing an ID makes it a new channel in settings.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.app.job.JobInfo;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;
import android.util.Rational;

import telmedor.pro.activity.ExoPlayerActivity;

/** Direct calls to platform APIs introduced in API 26. */
public abstract class NotificationHelper {

    /**
     * The engagement, update, welcome, reminder, promotional and expiration channels use
     * IMPORTANCE_DEFAULT, which makes a sound but does not pop onto the screen.
     */
    public static NotificationChannel createEngagementChannel() {
        return new NotificationChannel("engagement_channel", "Engajamento", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createUpdateChannel() {
        return new NotificationChannel("update_channel", "Atualizações", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createWelcomeChannel() {
        return new NotificationChannel("welcome_channel", "Boas-vindas", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * IMPORTANCE_LOW keeps progress updates silent; the ID download_channel is also used by
     * createDownloadsChannel, so both describe one system channel and whichever is registered
     * later supplies the shown name.
     */
    public static NotificationChannel createDownloadProgressChannel() {
        return new NotificationChannel("download_channel", "Downloads em Progresso", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createDownloadCompleteChannel() {
        return new NotificationChannel("completion_channel", "Downloads Concluídos", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createReminderChannel() {
        return new NotificationChannel("reminder_channel", "Lembretes", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createDownloadsChannel() {
        return new NotificationChannel("download_channel", "Downloads", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * IMPORTANCE_HIGH, also used by the security channel, lets these notifications sound and
     * appear as heads-up alerts.
     */
    public static NotificationChannel createMaintenanceChannel() {
        return new NotificationChannel("maintenance_channel", "Manutenção", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createPromotionalChannel() {
        return new NotificationChannel("promotional_channel", "Ofertas Especiais", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createSecurityChannel() {
        return new NotificationChannel("security_channel", "Segurança", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createExpirationChannel() {
        return new NotificationChannel("expiration_channel", "Vencimento", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Its ID differs from the other download channels, so it shows up as a separate channel in
     * system settings even though it is also IMPORTANCE_LOW.
     */
    public static NotificationChannel createOnlineDownloadChannel() {
        return new NotificationChannel("download_ch_1", "Online Channel download", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Uses the API 26 AudioFocusRequest form; the result code reporting whether focus was granted,
     * failed or delayed is dropped here.
     */
    public static void requestAudioFocus(AudioManager manager, AudioFocusRequest focusRequest) {
        manager.requestAudioFocus(focusRequest);
    }

    /**
     * Must be given the same AudioFocusRequest instance used to request focus, since the platform
     * identifies the request to release by it.
     */
    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest focusRequest) {
        manager.abandonAudioFocusRequest(focusRequest);
    }

    /**
     * Only adds unbuffered-I/O detection to the policy being built; nothing changes until the
     * built policy is passed to StrictMode.setThreadPolicy.
     */
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    /**
     * The ratio must lie between 1:2.39 and 2.39:1, otherwise entering picture-in-picture with
     * these params throws IllegalArgumentException.
     */
    public static void setPictureInPictureAspectRatio(PictureInPictureParams.Builder builder, Rational aspectRatio) {
        builder.setAspectRatio(aspectRatio);
    }

    /**
     * Writes the public colorMode field directly, replacing both the wide-gamut and HDR bits
     * already packed into it.
     */
    public static void setColorMode(Configuration config, int colorMode) {
        config.colorMode = colorMode;
    }

    public static PictureInPictureParams.Builder createPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /**
     * The boolean the platform returns to say whether the activity actually entered
     * picture-in-picture is dropped.
     */
    public static void enterPictureInPicture(ExoPlayerActivity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    /**
     * When true, the job is held back while the device reports low storage.
     */
    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    /**
     * Always turns the launcher badge on; there is no parameter to turn it off.
     */
    public static void setShowBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void doNothing() {
    }

    public static void doNothingQuietly() {
    }

    /**
     * Each set...Description method writes a fixed user-visible Portuguese text; apply it before
     * registering the channel, since afterwards the text only changes by registering again with
     * the same ID.
     */
    public static void setInProgressDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notificações para downloads em andamento");
    }

    public static void setCompletedDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notificações para downloads concluídos");
    }

    public static void setEngagementDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Novidades e conteúdos recomendados");
    }

    public static void setUpdateDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Atualizações do aplicativo");
    }

    public static void setWelcomeDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Mensagens de boas-vindas");
    }

    public static void setReminderDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Lembretes da sua assinatura");
    }

    public static void setMaintenanceDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Avisos de manutenção programada");
    }

    public static void setSecurityDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Alertas de segurança da sua conta");
    }

    public static void setPromotionalDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Ofertas e promoções especiais");
    }

    public static void setExpiryReminderDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Canal para notificações de vencimento de assinatura");
    }
}
