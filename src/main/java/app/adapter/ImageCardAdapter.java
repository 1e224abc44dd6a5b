/*
 * Shows each Channel as a card with its name and an icon loaded by URL through ImageLoader;
 * HomeContentAdapter uses it for the sideways rows of "logo" sections.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.o_2;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.MediaHelpers;

import images.ImageLoader;
import images.ImageRequestBuilder;

import java.util.List;

import app.model.Channel;

public class ImageCardAdapter extends RecyclerView.Adapter {
    public final List<Channel> items;

    public ImageCardAdapter(List<Channel> items) {
        this.items = items;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = o_2.h(parent, 2131624355, parent, false);
        // ImageCardHolder's constructor leaves its views null, so they are assigned here before
        // the holder is returned.
        ImageCardHolder holder = new ImageCardHolder(v);
        holder.imageView = v.findViewById(2131428197);
        holder.titleView = v.findViewById(2131428200);
        return holder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageCardHolder cardHolder = (ImageCardHolder) holder;
        Channel current = items.get(position);

        TextView title = cardHolder.titleView;
        ImageView img = cardHolder.imageView;

        title.setText(current.name);

        try {
            String imageUrl = current.icon;
            // A null or empty icon URL skips the loader and shows a fixed drawable, the same one
            // used when the request throws.
            if (imageUrl == null || imageUrl.isEmpty()) {
                img.setImageResource(2131230893);
            } else {
                ImageLoader loader = ImageLoader.get();
                ImageRequestBuilder builder = loader.load(imageUrl);

                // Icons are resized to a 300 by 300 square and center-cropped, and no completion
                // callback is given.
                builder.data.resize(300, 300);
                builder.centerCrop();
                builder.placeholder(2131099694);
                builder.error(2131099694);

                builder.into(img, null);
            }
        } catch (Exception e) {
            img.setImageResource(2131230893);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
