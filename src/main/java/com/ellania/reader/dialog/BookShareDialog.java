/*
 * Bottom-anchored share dialog that shows a quote and author over a large preview image, with a
 * horizontal strip of eight asset thumbnails. Tapping a thumbnail swaps the large image. The share
 * button passes the dialog's ScrollView to a listener, and cancel dismisses. The setters return
 * the dialog so calls can be chained after construction.
 */
package com.ellania.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellania.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 书籍分享
 */
public class BookShareDialog extends Dialog {
    private AssetManager mAssetManager;
    /**
     * Prefix, number and suffix form an asset path. "1" gives share/sj_share_pic1.jpg, the
     * adapter's first entry.
     */
    private static final String PREVIEW_PREFIX = "share/sj_share_pic";
    private static final String SUFFIX = ".jpg";

    ImageView mImageView;
    TextView mTvContent;
    TextView mTvAuthor;
    TextView mBtnCancel;
    TextView mBtnShare;
    ScrollView mScrollView;
    RecyclerView mRecyclerView;

    /**
     * May stay null; a share tap is then ignored.
     */
    OnShareClickListener mOnShareClickListener;

    public BookShareDialog(Context context) {
        super(context);
        // init must run first because it assigns mBtnShare and mBtnCancel, which the listeners
        // below are attached to.
        init();

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the share button does nothing and the dialog stays open.
                if (mOnShareClickListener != null)
                mOnShareClickListener.onShare(mScrollView);
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void init() {
        Window window = getWindow();
        if (window != null) {
            // requestFeature must come before setContentView, or Android throws when content is
            // already added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_book_share);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, content height, bottom gravity and a 0.8 dim make the dialog sit as a
            // sheet over a darkened screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = -1;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.8f;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // These lookups rely on setContentView above having run inside the window check.
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mImageView = (ImageView) findViewById(R.id.image);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvAuthor = (TextView) findViewById(R.id.tv_authorName);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnShare = (TextView) findViewById(R.id.btn_share);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        // Kept for the adapter and its click handlers, which open thumbnails from assets.
        mAssetManager = getContext().getAssets();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new MyAdapter());

        try {
            // Shows the first preview by default. If opening fails, the error is only logged and
            // the image stays empty.
            InputStream is = mAssetManager.open(PREVIEW_PREFIX + "1" + SUFFIX);
            mImageView.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callable only after construction, since init has already found mTvContent.
     */
    public BookShareDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public BookShareDialog setAuthorName(String authorName) {
        mTvAuthor.setText(authorName);
        return this;
    }

    public BookShareDialog setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
        return this;
    }

    /**
     * Inner, not static, so it can reach mAssetManager and mImageView.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private String[] previewArr = new String[] {
                "share/sj_share_pic1.jpg",
                "share/sj_share_pic2.jpg",
                "share/sj_share_pic3.jpg",
                "share/sj_share_pic4.jpg",
                "share/sj_share_pic5.jpg",
                "share/sj_share_pic6.jpg",
                "share/sj_share_pic7.jpg",
                "share/sj_share_pic8.jpg"
        };

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book_share, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            try {
                // position indexes previewArr directly. Each bind decodes the thumbnail from
                // assets again.
                InputStream inputStream = mAssetManager.open(previewArr[position]);
                holder.mImage.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
                // If opening the asset throws, control jumps to the catch, so this holder gets no
                // new click listener.
                holder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Reads the holder's position at click time rather than the bound
                            // position, so the tap follows the item's current place in the list.
                            InputStream inputStream = mAssetManager.open(previewArr[holder.getAdapterPosition()]);
                            mImageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count is the array length, 8.
            return previewArr.length;
        }
    }

    /**
     * Caches the item's ImageView so binding avoids repeated lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Receives the dialog's ScrollView when share is tapped.
     */
    public interface OnShareClickListener {
        void onShare(ScrollView scrollView);
    }
}
