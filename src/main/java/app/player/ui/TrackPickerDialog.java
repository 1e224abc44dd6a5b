/*
 * Shows a single-choice dialog of the supported tracks of one type in the playing stream and
 * applies the choice to the player. show() builds three aligned lists: groups and indexes name
 * each track, and labels holds the row texts, with an extra "Desativado" row at the top for
 * subtitles. The click handler maps the chosen row back to those lists and writes new track
 * selection parameters. If no real track is found, a plain list with a single message row is shown
 * instead.
 */
package app.player.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the audio track (kind 1) or the subtitle track (kind 0) of the playing stream;
 * subtitles can also be turned off.
 */
public final class TrackPickerDialog {

    public final Activity activity;
    public final ExoPlayer player;
    public final int kind;

    public TrackPickerDialog(Activity activity, ExoPlayer player, int kind) {
        this.activity = activity;
        this.player = player;
        this.kind = kind;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        // Any kind other than 1 picks the subtitle (text) tracks.
        final int trackType = kind == 1 ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_TEXT;
        final boolean canDisable = trackType == C.TRACK_TYPE_TEXT;
        final List<Tracks.Group> groups = new ArrayList<Tracks.Group>();
        final List<Integer> indexes = new ArrayList<Integer>();
        List<String> labels = new ArrayList<String>();
        CustomTrackNameProvider names = new CustomTrackNameProvider(activity.getResources());
        boolean disabled = player.getTrackSelectionParameters().disabledTrackTypes.contains(trackType);
        // -1 leaves no row checked unless a selected track is found below; 0 checks the
        // "Desativado" row.
        int checked = canDisable && disabled ? 0 : -1;
        if (canDisable) {
            labels.add("Desativado");
        }
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSupported(i)) {
                    continue;
                }
                if (group.isTrackSelected(i) && !disabled) {
                    // labels.size() is taken before the add, so it is the index of the row about
                    // to be added. For example, with "Desativado" and one track already listed,
                    // the next selected track gets checked = 2.
                    checked = labels.size();
                }
                groups.add(group);
                indexes.add(i);
                labels.add(names.getTrackName(group.getTrackFormat(i)));
            }
        }
        // For subtitles, a size of 1 means only the "Desativado" row is present, so there are no
        // real tracks.
        if (labels.isEmpty() || (canDisable && labels.size() == 1)) {
            labels.clear();
            labels.add(kind == 1 ? "Nenhum \u00e1udio dispon\u00edvel" : "Nenhuma legenda dispon\u00edvel");
            new AlertDialog.Builder(activity).setItems(labels.toArray(new String[0]), null).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(kind == 1 ? "\u00c1udio" : "Legendas")
                .setSingleChoiceItems(labels.toArray(new String[0]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Subtitle rows are shifted by the "Desativado" row. Row 0 gives -1, which
                        // disables the track type; row 2 gives groups.get(1).
                        int position = canDisable ? which - 1 : which;
                        if (position < 0) {
                            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                    .setTrackTypeDisabled(trackType, true).build());
                        } else {
                            Tracks.Group group = groups.get(position);
                            // The track type is re-enabled together with the override, so choosing
                            // a track after "Desativado" takes effect.
                            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                    .setTrackTypeDisabled(trackType, false)
                                    .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), indexes.get(position)))
                                    .build());
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
