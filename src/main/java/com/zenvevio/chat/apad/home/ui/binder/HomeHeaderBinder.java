/*
 * Binds the home page header item, which holds a looping banner with a page indicator and one of
 * three user cards: logged out, a simpler child card, or a full card with growth value, level
 * icons and a sign-in button. onBindViewHolder caches the holder in mHolder and records
 * mHasSignedIn and mLessThanThirdGrade. The public methods updateSignBtn, updateSkinBg and
 * controlSvgBg later act on that cached holder and those flags, so they have no visible effect
 * until a bind has happened. User actions are forwarded to BinderClickListener, and each attach of
 * the view to the window calls its updateSkin.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.SkinDataBean;
import com.zenvevio.chat.apad.home.model.bean.HomeHeaderBean;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.ui.adapter.HomeBannerNewAdapter;
import com.zenvevio.chat.apad.home.ui.view.RippleButton;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.utils.DrawableUtils;
import com.zenvevio.chat.apad.utils.TextColorUtil;
import com.zenvevio.chat.apad.widgets.banner.IndicatorAdapter;
import com.zenvevio.chat.apad.widgets.banner.LoopRecyclerViewBanner;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 主页头部Item视图Binder，用RV设计视图架构
 */
public class HomeHeaderBinder extends BaseItemBinder<HomeHeaderBean, HomeHeaderBinder.ViewHolder> {

    /**
     * Only the most recently bound holder is kept, so external updates always apply to the last
     * header bound.
     */
    private ViewHolder mHolder;//ItemBinder框架ViewHolder，底下定义了框架内部的视图
    /**
     * Click handlers check this for null before calling it.
     */
    private BinderClickListener listener;//Item内部的监听器
    private Context context;
    /**
     * Sign-in state from the last bind, set to true by updateSignBtn. updateSkinBg reads it to
     * re-apply the button state after recoloring the button.
     */
    private boolean mHasSignedIn;
    /**
     * Set to true when updateSkinBg starts loading a background whose URL contains "svga".
     * controlSvgBg acts only while this is set.
     */
    private boolean isSvga = false;
    /**
     * Tells updateSkinBg which logged-in card to recolor. It is assigned only when the user is
     * logged in and person info is present.
     */
    private boolean mLessThanThirdGrade;

    /**
     * context is used to create level icon views, read dimensions and build the SVGA parser. The
     * banner adapters use getContext() instead.
     */
    public HomeHeaderBinder(Context context, BinderClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public HomeHeaderBinder.ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Every id bound by ViewHolder must exist in this layout, or creating the holder's binding
     * throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.binder_home_banner;
    }

    /**
     * 把ViewHolder和POJO绑定的点，初始化各种banner、签到、用户卡片状态
     */
    @Override
    protected void onBindViewHolder(HomeHeaderBinder.ViewHolder holder, HomeHeaderBean homePOJO) {

        // 缓存ViewHodler
        mHolder = holder;

        // The holder is cached before this check, so later updates still reach the views even when
        // the bean is null.
        if (homePOJO == null) {
            return;
        }

        //初始化多banner
        HomeBannerNewAdapter bannerAdapter = new HomeBannerNewAdapter(getContext(), homePOJO.getBanners(), new HomeBannerNewAdapter.OnItemClickListener() {
            @Override
            public void onclick(HomeIndexBean.BannersBean banner, int position) {
                // The analytics label is 1-based: a tap on position 0 is reported as "1".
                AgentHelper.onEvent(getContext(), "ST_sy_banner", String.valueOf(position + 1));
                // Taps on banners with an empty link do nothing. needSkinBg is always false from
                // this path.
                if (!StringUtils.isEmpty(banner.getLinkUrl()) && listener != null) {
                    listener.onBannerClick(banner.getLinkUrl(), banner.getLabel(), false);
                }
            }
        });

        //初始化多banner指示器
        if (homePOJO.getBanners() != null) {
            // One indicator entry per banner: for example, 3 banners give an indicator adapter of
            // size 3.
            IndicatorAdapter indicatorAdapter = new IndicatorAdapter(getContext(), homePOJO.getBanners().size());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvIndicator.setLayoutManager(layoutManager);
            holder.rvIndicator.setAdapter(indicatorAdapter);

            holder.recyclerBanner.setAdapter(bannerAdapter);//将banner设置给RV
            //设置动作的监听，当banner切换会提示indicator改变
            holder.recyclerBanner.setOnBannerIndexListener(index -> indicatorAdapter.setSelectIndex(index));
        }

        //没有登录的视图初始化，点击则登录或者注册
        if (!UserHelper.isLogin()) {
            holder.clHomeUserInfoUnlogin.setVisibility(View.VISIBLE);
            holder.clHomeUserInfoLogin.setVisibility(View.GONE);
            holder.clHomeUserInfoChild.setVisibility(View.GONE);
            //设置监听
            initUnloginLayout(holder);
            return;
        } else {
            // All three cards are hidden first so that only the branch below shows one. If person
            // info is null, all three stay hidden.
            holder.clHomeUserInfoUnlogin.setVisibility(View.GONE);
            holder.clHomeUserInfoLogin.setVisibility(View.GONE);
            holder.clHomeUserInfoChild.setVisibility(View.GONE);
        }

        if (homePOJO.getPersonInfoBean() == null) {
            return;
        }

        // The flag is a nullable Boolean. Null is treated as false, which leads to the full card.
        if (homePOJO.getPersonInfoBean().lessThanThirdGrade != null && homePOJO.getPersonInfoBean().lessThanThirdGrade) {
            underThird(holder, homePOJO);
            mLessThanThirdGrade = true;
        } else {
            upThird(holder, homePOJO);
            mLessThanThirdGrade = false;
        }
    }

    /**
     * Fills the full card: greeting, avatar, growth value and progress, level entry and icons, and
     * the sign-in button state.
     */
    private void upThird(HomeHeaderBinder.ViewHolder holder, HomeHeaderBean homePOJO) {
        holder.clHomeUserInfoLogin.setVisibility(View.VISIBLE);
        //问候语
        if (!StringUtils.isBlank(homePOJO.getPersonInfoBean().welcomeMessage) && !StringUtils.isBlank(homePOJO.getPersonInfoBean().userName)) {
            // The greeting is the message, a line break, then the name. A name of 6 or fewer
            // characters gets "同学" appended, while a 7-character name gets nothing. If either part
            // is blank, the text is left as it was.
            holder.tvHomeUserInfoNameGreetings.setText(homePOJO.getPersonInfoBean().welcomeMessage + "\n" + homePOJO.getPersonInfoBean().userName + (homePOJO.getPersonInfoBean().userName.length() > 6 ? "" : "同学"));
        }
        //用户头像
        if (!StringUtils.isBlank(homePOJO.getPersonInfoBean().avatar)) {
            // A remote avatar loads without animation, using the default user image as
            // placeholder. With no URL, the default image is loaded directly.
            ImageLoader.getInstance().loadCircleImageWithoutAnim(homePOJO.getPersonInfoBean().avatar, R.drawable.home_img_user, holder.homeUserInfoAvatar);
        } else {
            ImageLoader.getInstance().loadCircleImage(R.drawable.home_img_user, holder.homeUserInfoAvatar);
        }
        //点击切换到个人中心
        holder.homeUserInfoAvatar.setOnClickListener(v -> {
            if (listener != null) {
                listener.goUserInfo();
            }
        });
        //成长值
        holder.tvHomeUserInfoGrown.setText("成长值 " + homePOJO.getPersonInfoBean().growthValue);
        // Default rounded background with radius 8. updateSkinBg may replace it with a skin color.
        holder.rlHomeUserInfoGrown.setBackground(DrawableUtils.getRoundDrawable(8, TextColorUtil.parseColor("#FFE48D"), 0, TextColorUtil.parseColor("#FFE48D")));
        //成长值进度
        holder.homeUserInfoProgress.setProgress((int) (homePOJO.getPersonInfoBean().growthPercentage * 100.0));
        //会员等级权益
        Logger.d("upThird 等级权益");
        holder.rlHomeUserInfoLevel.setBackground(DrawableUtils.getRoundDrawable(8, TextColorUtil.parseColor("#FFE48D"), 0, TextColorUtil.parseColor("#FFE48D")));
        holder.rlHomeUserInfoLevel.setOnClickListener(v -> {
            if (listener != null) {
                listener.goLevelCenter();
            }
        });
        // Icons are rebuilt on every bind. removeAllViews keeps a rebind from adding a second set.
        if (holder.llUserInfoLevelIcons != null) {
            holder.llUserInfoLevelIcons.removeAllViews();
            if (homePOJO.getPersonInfoBean().memberRightList != null) {
                for (int i = 0; i < homePOJO.getPersonInfoBean().memberRightList.size(); i++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The first icon has no left margin and each later one is spaced by the x8
                    // dimension, so three icons get two gaps.
                    if (i != 0) {
                        layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.x8);
                    }
                    imageView.setLayoutParams(layoutParams);
                    holder.llUserInfoLevelIcons.addView(imageView);
                    ImageLoader.getInstance().loadImage(homePOJO.getPersonInfoBean().memberRightList.get(i), imageView);
                }
            }
        }
        // The level icon view is hidden when no icon URL is given.
        if (!StringUtils.isBlank(homePOJO.getPersonInfoBean().levelIcon)) {
            ImageLoader.getInstance().loadImage(homePOJO.getPersonInfoBean().levelIcon, holder.ivHomeUserInfoLevelIcon);
            holder.ivHomeUserInfoLevelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivHomeUserInfoLevelIcon.setVisibility(View.GONE);
        }

        // Stored so that updateSkinBg can later restore the same signed or unsigned state.
        mHasSignedIn = homePOJO.getPersonInfoBean().hasSignedIn;
        if (homePOJO.getPersonInfoBean().hasSignedIn) {//已经签到
            signed(holder, false);
        } else {//还未签到
            unsign(holder);
        }
    }

    /**
     * Fills the child card with only the greeting and avatar. The growth, level and sign-in views
     * are not touched on this path.
     */
    private void underThird(HomeHeaderBinder.ViewHolder holder, HomeHeaderBean homePOJO) {
        holder.clHomeUserInfoChild.setVisibility(View.VISIBLE);
        //问候语
        if (!StringUtils.isBlank(homePOJO.getPersonInfoBean().welcomeMessage) && !StringUtils.isBlank(homePOJO.getPersonInfoBean().userName)) {
            holder.tvHomeUserInfoNameGreetingsChild.setText(homePOJO.getPersonInfoBean().welcomeMessage + "\n" + homePOJO.getPersonInfoBean().userName + (homePOJO.getPersonInfoBean().userName.length() > 6 ? "" : "同学"));
        }
        //用户头像
        if (!StringUtils.isBlank(homePOJO.getPersonInfoBean().avatar)) {
            ImageLoader.getInstance().loadCircleImageWithoutAnim(homePOJO.getPersonInfoBean().avatar, R.drawable.home_img_user, holder.homeUserInfoAvatarChild);
        } else {
            ImageLoader.getInstance().loadCircleImage(R.drawable.home_img_user, holder.homeUserInfoAvatarChild);
        }
        //点击切换到个人中心
        holder.homeUserInfoAvatarChild.setOnClickListener(v -> {
            if (listener != null) {
                listener.goUserInfo();
            }
        });
    }

    /**
     * 点击去登录
     *
     * @param holder 视图
     */
    private void initUnloginLayout(HomeHeaderBinder.ViewHolder holder) {
        // Only the login button is wired. The unlogin greeting and avatar keep whatever the layout
        // or a skin update gave them.
        if (holder.btnHomeUserInfoLogin != null) {
            holder.btnHomeUserInfoLogin.setOnClickListener(v -> {
                if (listener != null) {
                    listener.login();
                }
            });
        }
    }

    /**
     * 设为已签到，isAnim为true时播放波纹特效
     *
     * @param holder 视图
     */
    private void signed(HomeHeaderBinder.ViewHolder holder, boolean isAnim) {
        // With isAnim true the button plays its ripple, as updateSignBtn does after signing. With
        // false it is put straight into the signed state, as on bind. Either way, clicks are
        // removed afterwards.
        if (isAnim) {
            holder.btnHomeUserInfoSign.startRipple();
        } else {
            holder.btnHomeUserInfoSign.setSigned(true);
        }
        // Removing the click listener stops a signed user from triggering sign again.
        holder.btnHomeUserInfoSign.setOnClickListener(null);
    }

    /**
     * 没签到设置点击监听器进行签到，由监听器实现
     *
     * @param holder 视图
     */
    private void unsign(HomeHeaderBinder.ViewHolder holder) {
        // The button is reset to unsigned before the click listener is set, so a recycled holder
        // cannot keep a signed look.
        holder.btnHomeUserInfoSign.setSigned(false);
        holder.btnHomeUserInfoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sign();
                }
            }
        });
    }

    /**
     * 提供给外部主动更新签到视图的方法
     */
    public void updateSignBtn() {
        // Does nothing before the first bind. The flag is set before the animation so that a later
        // skin update keeps the signed state.
        if (mHolder == null || mHolder.btnHomeUserInfoSign == null) {
            return;
        }
        mHasSignedIn = true;
        signed(mHolder, true);
    }

    /**
     * 更新皮肤，可更新的项目！
     *
     * @param bean 皮肤bean
     */
    public void updateSkinBg(SkinDataBean.PersonInfoSkinBean bean) {
        // With no skin bean, only the background is reset to the default rounded image, radius 20.
        // Text and button colors keep their current values.
        if (mHolder == null || bean == null) {
            if (mHolder != null) {
                ImageLoader.getInstance().loadRoundImage(R.drawable.home_user_info_img_bg, 20, mHolder.homeUserInfoBackground);
            }
            return;
        }
        if (bean.background != null && !StringUtils.isBlank(bean.background)) {
            // The SVGA path is chosen by the substring "svga" anywhere in the URL, not by file
            // extension.
            if (bean.background.contains("svga")) {
                isSvga = true;
                SVGAParser parser = new SVGAParser(context);

                try {
                    // Decoding is asynchronous. On completion the drawable is set, stepped to
                    // frame 0 and started. onError leaves the background unchanged.
                    parser.decodeFromURL(new URL(bean.background), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            mHolder.homeUserInfoBackground.setImageDrawable(drawable);
                            mHolder.homeUserInfoBackground.stepToFrame(0, false);
                            mHolder.homeUserInfoBackground.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    // A malformed URL is only printed, and the background keeps its current image.
                    e.printStackTrace();
                }
            } else {
                // A non-SVGA URL loads as a rounded image with radius 20, using the default
                // background as placeholder.
                ImageLoader.getInstance().loadRoundImageWithoutAnim(bean.background, R.drawable.home_user_info_img_bg, 20, mHolder.homeUserInfoBackground);
            }
        } else {
            ImageLoader.getInstance().loadRoundImage(R.drawable.home_user_info_img_bg, 20, mHolder.homeUserInfoBackground);
        }

        // The card to recolor is chosen by the login state at call time and then by
        // mLessThanThirdGrade from the last bind.
        if (!UserHelper.isLogin()) {
            ImageLoader.getInstance().loadImage(bean.avatarBorder, mHolder.homeUserInfAvatarUnloginBg);
            //未登录问候语
            if (!StringUtils.isBlank(bean.welcomeTextColor)) {
                mHolder.tvHomeUserInfoNameGreetingsUnlogin.setTextColor(TextColorUtil.parseColor(bean.welcomeTextColor));
            }

        } else if (mLessThanThirdGrade) {
            //头像框
            ImageLoader.getInstance().loadImage(bean.avatarBorder, mHolder.homeUserInfoAvatarChildBg);
            //问候语
            if (!StringUtils.isBlank(bean.welcomeTextColor)) {
                mHolder.tvHomeUserInfoNameGreetingsChild.setTextColor(TextColorUtil.parseColor(bean.welcomeTextColor));
            }
        } else {
            //头像框
            ImageLoader.getInstance().loadImage(bean.avatarBorder, mHolder.homeUserInfoAvatarBg);
            //签到文字
            if (!StringUtils.isBlank(bean.signInTextColor) && !StringUtils.isBlank(bean.signInTextCheckedInColor)) {
                mHolder.btnHomeUserInfoSign.setSignTextColor(TextColorUtil.parseColor(bean.signInTextColor), TextColorUtil.parseColor(bean.signInTextCheckedInColor));
            }
            //签到背景
            if (!StringUtils.isBlank(bean.signInBtnColor) && !StringUtils.isBlank(bean.signInBtnCheckedInColor)) {
                mHolder.btnHomeUserInfoSign.setBtnColor(TextColorUtil.parseColor(bean.signInBtnColor), TextColorUtil.parseColor(bean.signInBtnCheckedInColor));
            }
            // Sign state is re-applied statically after the new colors, so the button shows the
            // right colors for signed or unsigned without replaying the ripple.
            if (mHasSignedIn) {
                signed(mHolder, false);
            } else {
                unsign(mHolder);
            }

            //成长值文字
            if (!StringUtils.isBlank(bean.growthValueTextColor)) {
                mHolder.tvHomeUserInfoGrown.setTextColor(TextColorUtil.parseColor(bean.growthValueTextColor));
            }
            //成长值背景
            if (!StringUtils.isEmpty(bean.growthValueBgColor)) {
                // The growth background uses the same skin color for fill and stroke, with radius
                // 8 as on bind.
                mHolder.rlHomeUserInfoGrown.setBackground(DrawableUtils.getRoundDrawable(8, TextColorUtil.parseColor(bean.growthValueBgColor), 0, TextColorUtil.parseColor(bean.growthValueBgColor)));
            }
            //等级文字
            if (!StringUtils.isBlank(bean.levelTextColor)) {
                mHolder.tvUserInfoLevel.setTextColor(TextColorUtil.parseColor(bean.levelTextColor));
            }
            //等级背景
            if (!StringUtils.isEmpty(bean.levelBgColor)) {
                Logger.d("updateSkinBg 等级权益");
                mHolder.rlHomeUserInfoLevel.setBackground(DrawableUtils.getRoundDrawable(8, TextColorUtil.parseColor(bean.levelBgColor), 0, TextColorUtil.parseColor(bean.levelBgColor)));
            }
            //问候语
            if (!StringUtils.isBlank(bean.welcomeTextColor)) {
                mHolder.tvHomeUserInfoNameGreetings.setTextColor(TextColorUtil.parseColor(bean.welcomeTextColor));
            }
        }

    }

    /**
     * 监听器类。内含登录、点击进入到个人中心、签到、刷新皮肤
     */
    public interface BinderClickListener {
        /**
         * banner点击事件
         *
         * @param link       链接
         * @param title      标题
         * @param needSkinBg 是否需要拿皮肤bg
         */
        void onBannerClick(String link, String title, boolean needSkinBg);

        /**
         * 去登录或者注册
         */
        void login();

        /**
         * 前往个人中心
         */
        void goUserInfo();

        /**
         * 切换到等级中心
         */
        void goLevelCenter();

        /**
         * 签到
         */
        void sign();

        /**
         * 更新皮肤
         */
        void updateSkin();
    }


    /**
     * 自己定义的ViewHolder，绑定头部布局里的视图
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.recycler_banner)
        LoopRecyclerViewBanner recyclerBanner;
        @BindView(R.id.pageIndicatorView)
        RecyclerView rvIndicator;
        @BindView(R.id.home_user_info)
        ConstraintLayout homeUserInfo;
        @BindView(R.id.home_user_info_avatar_unlogin)
        ImageView homeUserInfoAvatarUnlogin;
        @BindView(R.id.tv_home_user_info_name_greetings_unlogin)
        TextView tvHomeUserInfoNameGreetingsUnlogin;
        @BindView(R.id.btn_home_user_info_login)
        Button btnHomeUserInfoLogin;
        @BindView(R.id.home_user_info_background)
        SVGAImageView homeUserInfoBackground;
        @BindView(R.id.home_user_info_avatar)
        ImageView homeUserInfoAvatar;
        @BindView(R.id.tv_home_user_info_name_greetings)
        TextView tvHomeUserInfoNameGreetings;
        @BindView(R.id.ll_user_info_level_icons)
        LinearLayout llUserInfoLevelIcons;
        @BindView(R.id.tv_user_info_level)
        TextView tvUserInfoLevel;
        @BindView(R.id.rl_home_user_info_level)
        RelativeLayout rlHomeUserInfoLevel;
        @BindView(R.id.tv_home_user_info_grown)
        TextView tvHomeUserInfoGrown;
        @BindView(R.id.rl_home_user_info_grown)
        RelativeLayout rlHomeUserInfoGrown;
        @BindView(R.id.btn_home_user_info_sign)
        RippleButton btnHomeUserInfoSign;
        @BindView(R.id.iv_home_user_info_level_icon)
        ImageView ivHomeUserInfoLevelIcon;
        @BindView(R.id.home_user_info_avatar_child)
        ImageView homeUserInfoAvatarChild;
        @BindView(R.id.tv_home_user_info_name_greetings_child)
        TextView tvHomeUserInfoNameGreetingsChild;
        @BindView(R.id.home_user_info_progress)
        ProgressBar homeUserInfoProgress;
        @BindView(R.id.home_user_info_avatar_child_bg)
        ImageView homeUserInfoAvatarChildBg;
        @BindView(R.id.home_user_info_avatar_bg)
        ImageView homeUserInfoAvatarBg;
        @BindView(R.id.home_user_info_avatar_unlogin_bg)
        ImageView homeUserInfAvatarUnloginBg;
        @BindView(R.id.home_user_info_child)
        ConstraintLayout clHomeUserInfoChild;
        @BindView(R.id.home_user_info_unlogin)
        ConstraintLayout clHomeUserInfoUnlogin;
        @BindView(R.id.cl_home_user_info_login)
        ConstraintLayout clHomeUserInfoLogin;

        public ViewHolder(View view) {
            super(view);
        }

    }

    @Override
    protected void onViewAttachedToWindow(@NonNull HomeHeaderBinder.ViewHolder holder) {
        // Runs on every attach, so each time the header returns to the window the listener is
        // asked to update the skin again.
        super.onViewAttachedToWindow(holder);
        Logger.d("onViewAttachedToWindow 等级权益");
        listener.updateSkin();
    }

    /**
     * Acts only when an SVGA background was loaded. It starts the animation only if it is stopped
     * and stops it only if it is running, so repeated calls with the same argument change nothing.
     */
    public void controlSvgBg(boolean isStart) {
        if (isSvga && mHolder != null && mHolder.homeUserInfoBackground != null) {
            if (isStart && !mHolder.homeUserInfoBackground.isAnimating()) {
                mHolder.homeUserInfoBackground.startAnimation();
            } else if (!isStart && mHolder.homeUserInfoBackground.isAnimating()) {
                mHolder.homeUserInfoBackground.stopAnimation(true);
            }
        }
    }
}
