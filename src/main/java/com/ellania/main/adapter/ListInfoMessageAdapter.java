/*
 * Shows a list of ReceiveMessageBean rows in a RecyclerView. Each bind fills in the title and
 * intro, loads the bean's image through ImageLoaderUtil or falls back to a fixed icon, and sets a
 * click listener that forwards the row's current adapter position. The list is kept by reference
 * without a copy, so changes the caller makes to it show once the adapter is notified.
 */
package com.ellania.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.util.List;

/**
 * Rows of one message category: image, title and intro; a tap reports the row's position.
 */
public class ListInfoMessageAdapter extends RecyclerView.Adapter<ListInfoMessageAdapter.Holder> {

    private final Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private final List<ReceiveMessageBean> mList;
    private OnItemClickListener mListener;

    public ListInfoMessageAdapter(Context context, List<ReceiveMessageBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.info_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ReceiveMessageBean bean = mList.get(position);
        holder.title.setText(bean.getTitle());
        holder.intro.setText(bean.getIntro());
        // Null and empty image strings both get the fallback icon; setting it explicitly also
        // replaces any image left over in a recycled holder.
        if (bean.getImage() != null && !bean.getImage().isEmpty()) {
            ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoaderParam(bean.getImage(), holder.image));
        } else {
            holder.image.setImageResource(R.mipmap.xxzx_gr_icon_system);
        }
        // A new listener is set on every bind, and it reads mListener at click time, so a listener
        // set later still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition gives the row's place after inserts or removals, unlike
                    // the bound position; it can be RecyclerView.NO_POSITION (-1) while a removal
                    // is pending.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView intro;

        Holder(View itemView) {
            super(itemView);
            // These ids must exist in info_message_item; otherwise the fields are null and binding
            // a row throws.
            image = (ImageView) itemView.findViewById(R.id.head_photo);
            title = (TextView) itemView.findViewById(R.id.title_info);
            intro = (TextView) itemView.findViewById(R.id.messageInfo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
