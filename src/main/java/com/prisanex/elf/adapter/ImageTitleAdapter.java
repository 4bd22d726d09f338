/*
 * Banner adapter that inflates a banner_image_title page for each string and loads that string as
 * an image. The holder also finds title and des views, which binding leaves untouched.
 */
package com.prisanex.elf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisanex.elf.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<String, ImageTitleAdapter.ImageTitleHolder> {

    public ImageTitleAdapter(List<String> datas) {
        super(datas);
    }

    //更新数据
    public void updateData(List<String> data) {
        // Refills the list the banner reads in place, then redraws every page. If data is the very
        // list held in mDatas, clearing it first leaves the banner empty.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false);
        return new ImageTitleHolder(view);
    }

    //绑定数据
    @Override
    public void onBindView(ImageTitleHolder holder, String data, int position, int size) {
        // Both memory and disk caches are skipped, so every bind fetches the image again.
        Glide.with(holder.itemView).load(data).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
    }

    /**
     * Holds the page's views, which are looked up once when the page is inflated.
     */
    class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title,des;

        public ImageTitleHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            des = view.findViewById(R.id.des);
        }
    }

}
