/*
 * Lists notification topics, each with a switch whose state follows the OneSignal tags: a topic
 * shows as on when a tag keyed by its slug exists. Turning a switch on sends that tag with value
 * "1" and marks the Notification selected; turning it off deletes the tag and clears the mark. The
 * activity reference is used only to post switch updates from the asynchronous tag callback to the
 * UI thread.
 */
package com.rs.jxfactor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;
import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.NotificationsActivity;
import com.rs.jxfactor.models.Notification;

import java.util.Iterator;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * The caller's list is kept, not copied, so its owner must notify the adapter after changing
     * it.
     */
    private List<Notification> mDataSet = null;
    private NotificationsActivity notificationsActivity;

    //Constructor
    public NotificationsAdapter(List<Notification> dataset, NotificationsActivity notificationsActivity) {

        mDataSet = dataset;
        this.notificationsActivity = notificationsActivity;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notif, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationsAdapter.ViewHolder holder, int position) {

        holder.setDataOnViews(mDataSet.get(position),position);

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView tvName;
        Switch switchBX;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvName = view.findViewById(R.id.tvName);
            switchBX = view.findViewById(R.id.switchBX);
        }

        private void setDataOnViews(Notification s, int position) {
            tvName.setText(s.getName());
            // A recycled row starts unchecked, without the listener of the topic it showed before.
            switchBX.setOnCheckedChangeListener(null);
            switchBX.setChecked(false);
            // The tag lookup answers asynchronously, so checking the switch is posted to the UI
            // thread, and only while the row still shows this topic.
            OneSignal.getTags(tags -> {
                if (tags != null) {
                    Iterator<String> keys = tags.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Only the key is compared with the slug; the tag's value is ignored, so
                        // tags {"news":"1"} turn on the row whose slug is "news".
                        if (key.equals(s.getSlug())) {
                            notificationsActivity.runOnUiThread(() -> {
                                if (getAdapterPosition() == position)
                                    switchBX.setChecked(true);
                            });
                        }
                    }
                }
            });

            // Attached after the reset to false, so that reset does not delete the topic's tag.
            switchBX.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // The value "1" is arbitrary for reading, since only the presence of the key
                    // is checked.
                    OneSignal.sendTag(s.getSlug(), "1");
                    s.setSelected(true);
                } else {
                    OneSignal.deleteTag(s.getSlug());
                    s.setSelected(false);
                }
            });
        }

    }

}
