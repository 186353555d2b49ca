/*
 * Lists course documents by name and highlights one of them. onBind compares each row's position
 * with selectPos to choose highlighted or plain colours. setSelectPos changes that position and
 * redraws every row.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class PhotoViewDocAdapter extends BaseRecyclerAdapter<CourseDoc> {
    private Context context;

    public PhotoViewDocAdapter(Context context, List<CourseDoc> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_photo_view_doc, parent, false);
        return new PhotoViewDocHolder(convertView);
    }

    @Override
    public void onBind(BaseViewHolder holder, final int position, CourseDoc courseDoc) {
        PhotoViewDocHolder photoViewDocHolder = (PhotoViewDocHolder) holder;
        photoViewDocHolder.tvDoc.setText(courseDoc.getName());
        // Both branches set the background and the text colour, so a recycled row that was
        // highlighted is reset when it is bound at another position.
        if (position == selectPos) {
            photoViewDocHolder.tvDoc.setBackgroundResource(R.drawable.bg_round_ffefec);
            photoViewDocHolder.tvDoc.setTextColor(context.getResources().getColor(R.color.color_FF5D45));
        } else {
            photoViewDocHolder.tvDoc.setBackgroundResource(R.color.white);
            photoViewDocHolder.tvDoc.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }

    static class PhotoViewDocHolder extends BaseViewHolder {

        @BindView(R.id.tv_doc)
        TextView tvDoc;

        PhotoViewDocHolder(View view) {
            super(view);
        }
    }

    /**
     * Starts at 0, so the first document is highlighted before any call to setSelectPos. It is not
     * checked against the list size, so an out-of-range value highlights nothing.
     */
    private int selectPos = 0;

    public void setSelectPos(int pos) {
        this.selectPos = pos;
        // A full refresh rebinds every row, which clears the old highlight as well as drawing the
        // new one.
        notifyDataSetChanged();
    }

}
