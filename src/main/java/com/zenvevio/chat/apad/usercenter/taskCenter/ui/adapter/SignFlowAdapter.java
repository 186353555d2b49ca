/*
 * Renders one row of daily sign-in cells, choosing each cell's view type by its position relative
 * to signedPosition. getItemViewType classifies a position, onCreate inflates one of two layouts
 * from that type, and onBind fills the matching holder from the ListBean at that position. The
 * cell at signedPosition gets the signing layout with score and date. Every other cell gets the
 * plain layout, whose check mark, text and connector colours follow the item's sign status, and
 * the end connectors are hidden at positions 0 and 6.
 */
package com.zenvevio.chat.apad.usercenter.taskCenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.usercenter.taskCenter.model.bean.SignWeeklyBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class SignFlowAdapter extends BaseRecyclerAdapter<SignWeeklyBean.ListBean> {

    /**
     * Index of the highlighted cell; the constructor always overwrites the -1 default with the
     * caller's value.
     */
    private int signedPosition = -1;

    public SignFlowAdapter(Context context, List<SignWeeklyBean.ListBean> mData, int signedPosition) {
        super(context, mData);
        this.signedPosition = signedPosition;
    }

    /**
     * With signedPosition 3, position 3 gives 3, positions 0 to 2 give 2, and positions 4 and up
     * give 1.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == signedPosition) {
            return 3;
        } else if (position < signedPosition) {
            return 2;
        }
        return 1;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView;
        // Only type 3 gets its own layout and holder; types 1 and 2 both become SignHolder and
        // differ only in what onBind sets.
        if (viewType == 3) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_task_center_sign_item_signing, parent, false);
            return new SigningHolder(itemView);
        }

        itemView = LayoutInflater.from(context).inflate(R.layout.layout_task_center_sign_item, parent, false);
        return new SignHolder(itemView);
    }


    @Override
    public void onBind(BaseViewHolder holder, int RealPosition, SignWeeklyBean.ListBean data) {

        // The holder class decides the branch, so it must match what onCreate built for this
        // position's view type.
        if (holder instanceof SigningHolder) {
            SigningHolder signingHolder = (SigningHolder) holder;
            // Position 0 hides the left connector and position 6 the right one, so a row of seven
            // cells has no line running past either end. Other list sizes are not checked.
            signingHolder.signingViewLineLeft.setVisibility(RealPosition == 0 ? View.GONE : View.VISIBLE);
            signingHolder.signingViewLineRight.setVisibility(RealPosition == 6 ? View.GONE : View.VISIBLE);
            signingHolder.tvSigningScore.setText("+" + data.getGrowthNum());
            // Today's cell shows a fixed label; any other cell shows getTime() with every '-'
            // replaced by '.'.
            signingHolder.tvSigningDate.setText(data.isToday() ? "今天" : data.getTime().replace("-", "."));

        } else {
            SignHolder signHolder = (SignHolder) holder;
            signHolder.viewLineLeft.setVisibility(RealPosition == 0 ? View.GONE : View.VISIBLE);
            signHolder.viewLineRight.setVisibility(RealPosition == 6 ? View.GONE : View.VISIBLE);
            signHolder.tvSignItemText.setText("+" + data.getGrowthNum());
            signHolder.tvSigningDate.setText(data.isToday() ? "今天" : data.getTime().replace("-", "."));

            // Signed cells show the check image instead of the score text and draw both connectors
            // white. Unsigned cells do the reverse with the translucent colour. Both branches are
            // always set because recycled holders keep the previous position's state.
            signHolder.ivSignItemSigned.setVisibility(data.isSignStatus() ? View.VISIBLE : View.GONE);
            signHolder.tvSignItemText.setVisibility(data.isSignStatus() ? View.GONE : View.VISIBLE);
            signHolder.viewLineLeft.setBackgroundColor(data.isSignStatus() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_40ffffff));
            signHolder.viewLineRight.setBackgroundColor(data.isSignStatus() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_40ffffff));

        }


    }


    /**
     * Holder for every cell except the one at signedPosition; its fields are filled by
     * SignFlowAdapter$SignHolder_ViewBinding.
     */
    static class SignHolder extends BaseViewHolder {

        @BindView(R.id.view_line_left)
        View viewLineLeft;
        @BindView(R.id.view_line_right)
        View viewLineRight;
        @BindView(R.id.iv_sign_item_signed)
        ImageView ivSignItemSigned;
        @BindView(R.id.tv_sign_item_text)
        TextView tvSignItemText;
        @BindView(R.id.tv_signing_date)
        TextView tvSigningDate;

        SignHolder(View view) {
            super(view);
        }

    }

    /**
     * Holder used only for the cell at signedPosition.
     */
    static class SigningHolder extends BaseViewHolder {

        @BindView(R.id.signing_view_line_left)
        View signingViewLineLeft;
        @BindView(R.id.signing_view_line_right)
        View signingViewLineRight;
        @BindView(R.id.iv_signing_icon)
        ImageView ivSigningIcon;
        @BindView(R.id.tv_signing_score)
        TextView tvSigningScore;
        @BindView(R.id.tv_signing_date)
        TextView tvSigningDate;

        SigningHolder(View view) {
            super(view);
        }
    }
}
