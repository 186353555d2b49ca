/*
 * Declares a flat set of string keys, each a compile-time constant, that other code can pass or
 * compare wherever a fixed page or event label is needed. Most values start with a digit and an
 * underscore (1_ to 5_) or with ST_, and the comment headings gather them loosely by screen area,
 * though a few values break that pattern. No methods or state exist here. The only contract is the
 * exact text of each string, because code that matches these keys compares characters, not
 * constant names.
 */
package com.zenvevio.chat.apad.bean;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers written on
 * each line below only restate the defaults. Any class that implements this interface can refer to
 * the names without qualification.
 */
public interface AgentConstanst {

    /**
     * 模块一（首页）（1_）
     */
public static final String HOME_STUDY_PARTNER_DETAIL = "1_xuebandianji"   ;        // 首页的学伴点击
    public static final String	HOME_STUDY_PARTNER_SIGN  = "1_xuebandaka" ;                 //首页的学伴打卡
    /**
     * Keys that share a stem stay distinct only through their full text. This value, 1_kwtz_djxq,
     * and 1_kwtz_xq two lines down both begin with 1_kwtz, so a prefix test on that stem would
     * match both.
     */
    public static final String	HOME_NEWS_DETAIL_FROM_LIST = "1_kwtz_djxq"   ;         //首页的资讯列表点击详情
    public static final String HOME_NEWS_MORE                  = "1_gengduozixun" ;					//首页的资讯--更多
    public static final String	HOME_NEWS_DETAIL            = "1_kwtz_xq"        ;                //	首页的资讯详情
    public static final String HOME_OPEN_CLASS             = "1_tjgkk_djkc";                               //首页公开课的打开
    public static final String	HOME_PUBLIC_LESSON     = "1_tjgkk_djkc"              ;                  //首页打开的公开课
    public static final String	HOME_PUBLIC_LESSON_MORE = "1_tjgkk_djgd"       ;                 //	首页的公开课更多
    public static final String	HOME_INTO_CLASS      = "1_daiban_shangke"          ;                   //首页试听开始上课
    public static final String	HOME_AUDITION         = "1_daiban_lijishiting"      ;                   //首页立即试听
    public static final String HOME_AUDITIONING        = "1_shitingjiazai"              ;                   //首页试听加载中
    public static final String	AUDITION_SCUUESS  = "1_yuyuechenggong"      ;                          //	预约成功返回
    public static final String HOME_REPORT_HOMEWORK = "1_xxrw_zytx_zybg"        ;                   //首页作业提醒点击进入作业报告
    public static final String	HOME_DO_HOMEWORK     = "1_xxrw_zytx_zzy"   ;       //今日任务去做作业

    /**
     * Both values in this pair start with 1_xxrw_jdcp, and the one below is a prefix of this one.
     * A startsWith check against HOME_DO_EXAM would therefore also accept HOME_REPORT_EXAM.
     */
    public static final String HOME_REPORT_EXAM = "1_xxrw_jdcp_bg"   ;                 //首页阶段测评的查看测评信息
    public static final String HOME_DO_EXAM            = "1_xxrw_jdcp"   ;                                   //首页阶段测评进入新的考试
    public static final String HOME_REVIEW                = "1_kchf_djkc"   ;                                       //课程回顾点进入课程回顾
    public static final String HOME_REVIEW_MORE             = "1_kchf_djgd" ;               //课程回顾更多点击
    public static final String HOME_REPORT_CLASS         = "1_xxrw_bgtx"   ;                       //首页的课程报告打开
    public static final String HOME_DO_EXERCISE        = "1_shuati"  ;                        //	首页的刷题
    public static final String HOME_DO_EXERCISE_MORE    = "1_shuati_gengduo"    ;        //首页的刷题后更多打开
    /**
     * HOME_0_YUAN_SUCCESS is this value plus one more underscore segment. The same
     * parent-plus-suffix shape recurs throughout the interface, so matching must use equals rather
     * than startsWith when only the parent key is meant.
     */
    public static final String HOME_0_YUAN                   = "1_0yuan_lijiyuyue"    ;        //立即预约
    public static final String HOME_0_YUAN_SUCCESS          = "1_0yuan_lijiyuyue_chengogng"   ;//	立即预约成功
/**
 * 模块二（课程安排）（2_）
 */
    public static final String	COURSEWARE_SEE_1VN     = "2_huifang_allbf_xbk" ;             //小班课课程回放
    public static final String  COURSEWARE_SEE_1V1     = "2_huifang_allbf"     ;           //一对一课程回放
    /**
     * The leading digit is part of the stored text and is not taken from the heading above. This
     * key holds a 3_ value even though it sits in the group headed 2_, and grouping in the source
     * has no effect on any value.
     */
    public static final String	JIEDUANCEPING     = "3_jieduanceping" ;//阶段测评

    public static final String	COURSE_CPU         = "2_sk_cpu"       ;                    //CPU 使用率
    public static final String	COURSE_NET       = "2_sk_wlxh"      ;                   //网络检测
    public static final String	NETWORK_CHECK    = "2_sk_wljc"      ;                   //网络检测一般
    /**
     * COURSE_REPORT_SAVE is COURSE_REPORT_SHARE with _bc appended. COURSE_REPORT_EVALUTE, declared
     * much further down, reuses the same 2_report stem.
     */
    public static final String	COURSE_REPORT_SAVE = "2_report_fenxiang_bc";                 //课程报告保存
    public static final String	COURSE_REPORT_SHARE = "2_report_fenxiang";                               //课程报告分享

//----------------------------------------------------------------------------------------
//    我的课程
    public static final String	KECHENG_BOFANG     = "2_mykecheng_bofang"   ;                   //	课程播放
    public static final String	KECHENG_XIAZAI = "2_mykecheng_download"       ;                       //	课程下载
    public static final String	KECHENG_REPORT    = "2_mykecheng_report"    ;                        //	课程报告
    public static final String	KECHENG_GOCLASS      = "2_mykecheng_gotoclass"    ;                      //	课程去上课
    public static final String	KECHENG_DOWNLOADS     = "2_mykecheng_plxz"  ;                         //	课程批量下载
    public static final String	KEJIAN_CALENDAR     = "2_kechengrili_kejian"   ;                      //	课程日历课件
    public static final String	KEJIAN_LESSON_LIST      = "2_mykecheng_kejian"   ;                     //	我的课程课件
    public static final String	ST_KCHF_BSBF       = "2_kchf_bsbf"      ;                   //	课程回放
    public static final String	KECHENG_CONNECT      = "2_mykecheng_chatnow"  ;                       //	课程去连接
    public static final String KECHENG_ALL           = "2_mykecheng_all"          ;                       //我的课程全部
    /**
     * The three open-class keys from here carry a 5_ prefix while sitting among 2_ keys. Their
     * position in the file does not tie them to that module's numbering.
     */
    public static final String OPEN_CLASS_DETAIL       = "5_gkkxq"       ;                //公开课详情
    public static final String OPEN_CLASS_CLICK         = "5_dianjikecheng"  ;                 //公开课的点击课程
    public static final String OPEN_CLASS_SEND_CHAT    = "5_xq_jiaoliu_fasong"      ;         //公开课详情交流发送
    /**
     * CZ_XXLC holds 3_xxlc, and XXLC further down holds 1_xxlc. The stems are identical, but the
     * prefixes differ, so the two strings are never equal.
     */
    public static final String  CZ_XXLC                 = "3_xxlc";                                //学习路线
    public static final String  SHUA_TI                 = "3_shuati"    ;                          //刷题
    public static final String  TESTREPORT      = "3_testreport" ;                 //测评报告

    /**
     * 页面变量
     */
    public static final String	ST_sy_banner	=	"ST_sy_banner";	//首页banner
    public static final String	ST_sy_tx	=	"ST_sy_tx";	//首页推荐
    public static final String	ST_sy_st_xk	=	"ST_sy_st_xk";	//首页刷题选课
    public static final String	ST_sy_st_gd	=	"ST_sy_st_gd";	//首页刷题更多
    public static final String	ST_sy_st_ckqb	=	"ST_sy_st_ckqb";	//首页刷题查看全部
    public static final String	ST_sy_hyxq	=	"ST_sy_hyxq";	//首页好友学情
    public static final String	ST_sy_gkk_ckqb	=	"ST_sy_gkk_ckqb";	//首页公开课查看全部
    public static final String	ST_sy_gkk_ckgkk	=	"ST_sy_gkk_ckgkk";	//首页公开课查看公开课
    public static final String	ST_sy_zmzx_ckzx	=	"ST_sy_zmzx_ckzx";	//首页资讯查看资讯
    public static final String	ST_sy_zmzx_ckqb	=	"ST_sy_zmzx_ckqb";	//首页资讯查看全部
    public static final String	ST_sy_zjs_yq	=	"ST_sy_zjs_yq";	//邀请按钮
    public static final String	ST_sy_zjs	=	"ST_sy_zjs";	//0元购买和优惠码
    public static final String	ST_sy_zjs_yq_xztp	=	"ST_sy_zjs_yq_xztp";	//邀请点击下载海报
    public static final String	ST_sy_zjs_jlmx	=	"ST_sy_zjs_jlmx";	//奖励明细
    public static final String	ST_sy_ctb_zsd	=	"ST_sy_ctb_zsd";	//错题本知识点
    public static final String	ST_sy_sj_cksj	=	"ST_sy_sj_cksj";	//练习时间查看书籍
    public static final String	ST_sy_qd	=	"ST_sy_qd";	//签到信息栏签到
    public static final String	ST_sy_cpsj_ksrxcp	=	"ST_sy_cpsj_ksrxcp";	//测评时间开始入学测评
    public static final String	ST_sy_cpsj_ksrxcp_jd	=	"ST_sy_cpsj_ksrxcp_jd";	//测评时间开始入学测评阶段
    public static final String	ST_sy_cpsj_ksrxcp_ks	=	"ST_sy_cpsj_ksrxcp_ks";	//测评时间开始入学测评科目
    public static final String	ST_sy_cpsj_ksrxcp_nj	=	"ST_sy_cpsj_ksrxcp_nj";	//测评时间开始入学测评年级
    public static final String	ST_sy_cpsj_ksrxcp_xq	=	"ST_sy_cpsj_ksrxcp_xq";	//测评时间开始入学测评学期
    public static final String	ST_sy_cpsj_ksrxcp_bb	=	"ST_sy_cpsj_ksrxcp_bb";	//测评时间开始入学测评版本
    public static final String	ST_sy_cpsj_kscp	=	"ST_sy_cpsj_kscp";	//测评时间开始测评
    public static final String	ST_sy_cpsj_ckqb	=	"ST_sy_cpsj_ckqb";	//测评时间查看全部
    public static final String	ST_sy_wdkc_kchf	=	"ST_sy_wdkc_kchf";	//我的课程课程回放
    public static final String	ST_sy_wdkc_kcbg	=	"ST_sy_wdkc_kcbg";	//我的课程课程报告
    public static final String	ST_sy_wdkc_qsk	=	"ST_sy_wdkc_qsk";	//我的课程去上课
    public static final String	ST_sy_wdkc_zlx	=	"ST_sy_wdkc_zlx";	//我的课程立即连线
    public static final String	ST_sy_wdkc_ckqb	=	"ST_sy_wdkc_ckqb";	//我的课程查看全部
    /**
     * The name is upper case but the value is ST_sy_wdkc_yx. String.equals is case-sensitive, so a
     * string spelled like the constant name would not equal this key.
     */
    public static final String	ST_SY_WDKC_YX	=	"ST_sy_wdkc_yx";	//我的课程
    public static final String	ST_sy_xxlc_zdjh	=	"ST_sy_xxlc_zdjh";	//学习路线自动激活
    public static final String	ST_sy_xxlc_dk	=	"ST_sy_xxlc_dk";	//学习路线地块
    public static final String	ST_sy_xxlc_dk_ckxb	=	"ST_sy_xxlc_dk_ckxb";	//学习路线地块查看学伴
    public static final String	ST_sy_xxlc_gd	=	"ST_sy_xxlc_gd";	//学习路线更多
    public static final String	ST_sy_xq_tab	=	"ST_sy_xq_tab";	//学情tab
    public static final String	ST_sy_xq_xq	=	"ST_sy_xq_xq";	//学情详情
    public static final String	ST_SY_WFF_LQST	=	"ST_sy_wff_lqst";	//领券
    public static final String	ST_SY_WFF_LQST_LOGIN	=	"ST_sy_wff_lqst_login";	//领券登录
    /**
     * The value ends in check-in with a hyphen while the name ends in CHECK_IN with an underscore.
     * Every other check-in key below follows the same pattern, so lower-casing a constant name
     * does not reproduce its value.
     */
    public static final String	ST_SY_WFF_LQST_CHECK_IN	=	"ST_sy_wff_lqst_check-in";	//领券签到
    public static final String	ST_SY_WFF_LQST_LJYY	=	"ST_sy_wff_lqst_ljyy";	//领券立即预约
    public static final String	ST_SY_WFF_KCKP_QSK	=	"ST_sy_wff_kckp_qsk";	//课程卡片去上课
    public static final String	ST_SY_WFF_KCKP_LSJS	=	"ST_sy_wff_kckp_lsjs";	//课程卡片老师介绍
    public static final String	ST_SY_WFF_KCKP_KCBG	=	"ST_sy_wff_kckp_kcbg";	//课程卡片课程报告
    public static final String	ST_SY_WFF_KCKP_KCHF	=	"ST_sy_wff_kckp_kchf";	//课程卡片课程回放
    public static final String	ST_SY_WFF_KCKP_LXKCGW	=	"ST_sy_wff_kckp_lxkcgw";	//课程卡片联系课程顾问
    public static final String	ST_SY_WFF_XSZN	=	"ST_sy_wff_xszn";	//新手指南
    public static final String	ST_SY_WFF_GYZM	=	"ST_sy_wff_gyzm";
    /**
     * The ST_kc_lb_ keys and the ST_kc_rl_ keys below share their final segments (kj, xz, kcbg,
     * kchf). Only the lb or rl segment separates, for example, ST_kc_lb_kchf from ST_kc_rl_kchf.
     */
    public static final String	ST_kc_lb_kj	=	"ST_kc_lb_kj";	//课表课件
    public static final String	ST_kc_lb_xz	=	"ST_kc_lb_xz";	//课表下载
    public static final String	ST_kc_lb_plxz	=	"ST_kc_lb_plxz";	//课表批量下载
    public static final String	ST_kc_lb_qsk	=	"ST_kc_lb_qsk";	//课表去上课
    public static final String	ST_kc_lb_kcbg	=	"ST_kc_lb_kcbg";	//课表课程报告
    public static final String	ST_kc_lb_kchf	=	"ST_kc_lb_kchf";	//课表课程回放
    public static final String	ST_kc_lb_qbds	=	"ST_kc_lb_qbds";
    public static final String	ST_kc_rl_kj	=	"ST_kc_rl_kj";	//日历课件
    public static final String	ST_kc_rl_xz	=	"ST_kc_rl_xz";	//日历下载
    public static final String	ST_kc_rl_kcbg	=	"ST_kc_rl_kcbg";	//日历课程报告
    public static final String	ST_kc_rl_kchf	=	"ST_kc_rl_kchf";	//日历课程回放
    public static final String	ST_kc_rl_djrq	=	"ST_kc_rl_djrq";	//日历点击日期
    /**
     * These six keys all contain zztsk and end in close or start. They differ in the segment after
     * ST_ (kc, sy, sz, or none with qzyd added), and each full string is its own key.
     */
    public static final String	ST_kc_zztsk_close	=	"ST_kc_zztsk_close";
    public static final String	ST_kc_zztsk_start	=	"ST_kc_zztsk_start";
    public static final String	ST_sy_zztsk_close	=	"ST_sy_zztsk_close";
    public static final String	ST_sy_zztsk_start	=	"ST_sy_zztsk_start";
    public static final String	ST_sz_zztsk_start	=	"ST_sz_zztsk_start";
    public static final String	ST_zztsk_qzyd_start	=	"ST_zztsk_qzyd_start";
    public static final String	ST_kc_xkqh	=	"ST_kc_xkqh";	//进入课程切换学科
    public static final String	ST_kc_stqh	=	"ST_kc_stqh";
    public static final String	ST_kc_lxbzr	=	"ST_kc_lxbzr";	//课程联系班主任
    public static final String	ST_qdt	=	"ST_qdt";
    public static final String	ST_qdt_tg	=	"ST_qdt_tg";
    /**
     * This key sits among the ST_ keys but holds the numeric form 3_lianxi. Both formats share one
     * namespace of plain strings, and nothing here separates them.
     */
    public static final String	MY_EXERCISES	        =	"3_lianxi";	        //练习
    public static final String	ST_tztx_gb	    =	"ST_tztx_gb";	    //通知提醒关闭
    public static final String	ST_tztx_qkq	    =	"ST_tztx_qkq";	    //通知提醒去看看
    public static final String	ST_xq_login	    =	"ST_xq_login";	    //学情登录
    /**
     * Like the other check-in keys, the value uses a hyphen where the constant name has an
     * underscore: ST_xq_check_in holds ST_xq_check-in.
     */
    public static final String	ST_xq_check_in	=	"ST_xq_check-in";   //学情签到
    public static final String	ST_zskbg_fx	        =	"ST_zskbg_fx";	    //知识课报告分享
    public static final String	ST_zskbg_pj	        =	"ST_zskbg_pj";	    //知识课报告评价
    public static final String	ST_zskbg_pj_tjpj	=	"ST_zskbg_pj_tjpj";	//提交评价
    public static final String	ST_zskbg_pj_ljpj	=	"ST_zskbg_pj_ljpj";
    public static final String	ST_zskbg_fx_bctp	=	"ST_zskbg_fx_bctp";	//保存图片
    public static final String	ST_cpkbg_fx	        =	"ST_cpkbg_fx";	    //测评课报告分享
    public static final String	ST_cpkbg_fx_bctp	=	"ST_cpkbg_fx_bctp";	//保存图片
    public static final String	ST_wo_xxlc	        =	"ST_wo_xxlc";	    //我的学习路线
    public static final String	ST_KC_RL_YX	        =	"ST_kc_rl_yx";	    //日历优学
    /**
     * This value has neither a digit prefix nor the ST_ prefix, so code that sorts keys by their
     * leading text would put it in neither group.
     */
    public static final String	ST_MYKECHENG_YX	    =	"mykecheng_yx";	    //我的课程中的优学
    public static final String	ST_YX_FY	    =	"ST_yx_fy";
    public static final String	ST_lx_lxbg	    =	"ST_lx_lxbg";	//练习报告
    public static final String	ST_lx_qwc	    =	"ST_lx_qwc";	//练习去完成
    public static final String	ST_lx_sx	    =	"ST_lx_sx";	//练习筛选
    public static final String	ST_lx_sx_cz	    =	"ST_lx_sx_cz";	//练习筛选重置
    public static final String	ST_lx_sx_qd	    =	"ST_lx_sx_qd";	//练习筛选确定
    public static final String	ST_lx_xkqh	    =	"ST_lx_xkqh";	//练习学科切换
    /**
     * The four error-book filter keys pair qd and cz endings under two stems, lxct and stct. The
     * value text after ST_ stays lower case although the names are upper case.
     */
    public static final String	ST_CT_LXCT_SX_QD   =	"ST_ct_lxct_sx_qd";	//练习错题筛选确定
    public static final String	ST_CT_LXCT_SX_CZ   =	"ST_ct_lxct_sx_cz";	//练习错题筛选重置
    public static final String	ST_CT_STCT_SX_QD   =	"ST_ct_stct_sx_qd";	//刷题错题筛选确定
    public static final String	ST_CT_STCT_SX_CZ   =	"ST_ct_stct_sx_cz";	//刷题错题筛选重置
    public static final String	ST_ST_ZZDST_XKQH   =	"ST_st_zzdst_xkqh";	//刷题学科切换
    public static final String	ST_ST_ZZDST_XDQH_XZXD   =	"ST_st_zzdst_xdqh_xzxd";	//刷题学段切换选择学段
    public static final String	ST_ST_ZJZSDQH   =	"ST_st_zjzsdqh";	//章节知识点切换
    public static final String	ST_ST_ZJST_SX_QD   =	"ST_st_zjst_sx_qd";	//章节刷题筛选确定
    public static final String	ST_ST_ZJST_SX_CZ   =	"ST_st_zjst_sx_cz";	//章节刷题筛选重置
    /**
     * The ST_ at the start of a constant name does not imply an ST_ value. ST_ZSD, ST_XD and the
     * three ST_XD_ variants all hold 3_st_ strings.
     */
    public static final String	ST_ZSD	    =	"3_st_zsd";		//知识点
    public static final String	ST_tztx	    =	"ST_tztx";		//通知提醒
    public static final String	ST_XD	    =	"3_st_xd";		//学段
    public static final String	ST_XD_CZ	=	"3_st_xd_cz";
    public static final String	ST_XD_GZ	=	"3_st_xd_gz";
    public static final String	ST_XD_XX	=	"3_st_xd_xx";
    /**
     * Keys in this run are built by appending underscore segments to ST_jf_lsfx. For example,
     * ST_JF_LSFX_SS_SX_QD is ST_jf_lsfx plus _ss, _sx and _qd. Because parents and children
     * coexist, matching on a prefix selects a whole subtree.
     */
    public static final String	ST_JF_LSFX	=	"ST_jf_lsfx";
    public static final String	ST_JF_LSFX_SX	=	"ST_jf_lsfx_sx";
    public static final String	ST_JF_LSFX_SX_CZ	=	"ST_jf_lsfx_sx_cz";
    public static final String	ST_JF_LSFX_SX_QD	=	"ST_jf_lsfx_sx_qd";
    public static final String	ST_JF_LSFX_CKSJ	=	"ST_jf_lsfx_cksj";
    public static final String	ST_JF_LSFX_SS	=	"ST_jf_lsfx_ss";
    public static final String	ST_JF_LSFX_SS_SX	=	"ST_jf_lsfx_ss_sx";
    public static final String	ST_JF_LSFX_SS_SX_CZ	=	"ST_jf_lsfx_ss_sx_cz";
    public static final String	ST_JF_LSFX_SS_SX_QD	=	"ST_jf_lsfx_ss_sx_qd";
    public static final String	ST_JF_LSFX_SS_CKSJ	=	"ST_jf_lsfx_ss_cksj";
    public static final String	ST_JF_LSFX_SS_QD	=	"ST_jf_lsfx_ss_qd";
    public static final String	ST_JF_LSFX_SJXQY_XZ	=	"ST_jf_lsfx_sjxqy_xz";
    public static final String	ST_JF_LSFX_SJXQY_XZ_XZFS	=	"ST_jf_lsfx_sjxqy_xz_xzfs";
    /**
     * The mnsj run reuses the lsfx suffix pattern (sx, cz, qd, cksj, ss) under ST_jf_mnsj. It has
     * no bare root key and no sjxqy pair, and it adds the two lxqh keys.
     */
    public static final String	ST_JF_MNSJ_SX	=	"ST_jf_mnsj_sx"	;
    public static final String	ST_JF_MNSJ_SX_CZ	=	"ST_jf_mnsj_sx_cz"	;
    public static final String	ST_JF_MNSJ_SX_QD	=	"ST_jf_mnsj_sx_qd"	;
    public static final String	ST_JF_MNSJ_CKSJ	=	"ST_jf_mnsj_cksj"	;
    public static final String	ST_JF_MNSJ_SS	=	"ST_jf_mnsj_ss"	;
    public static final String	ST_JF_MNSJ_SS_SX	=	"ST_jf_mnsj_ss_sx"	;
    public static final String	ST_JF_MNSJ_SS_SX_CZ	=	"ST_jf_mnsj_ss_sx_cz"	;
    public static final String	ST_JF_MNSJ_SS_SX_QD	=	"ST_jf_mnsj_ss_sx_qd"	;
    public static final String	ST_JF_MNSJ_SS_CKSJ	=	"ST_jf_mnsj_ss_cksj"	;
    public static final String	ST_JF_MNSJ_SS_QD	=	"ST_jf_mnsj_ss_qd"	;
    public static final String	ST_JF_MNSJ_SS_LXQH	=	"ST_jf_mnsj_ss_lxqh"	;
    public static final String	ST_JF_MNSJ_LXQH	=	"ST_jf_mnsj_lxqh"	;
    /**
     * The seven ST_jf_xxzl keys consist of the root plus six suffixed children. ST_jf_xxzl_ydls_zl
     * extends ST_jf_xxzl_ydls and not the root directly.
     */
    public static final String	ST_jf_xxzl	=	"ST_jf_xxzl"	;
    public static final String	ST_jf_xxzl_tjzl	=	"ST_jf_xxzl_tjzl"	;
    public static final String	ST_jf_xxzl_xznj	=	"ST_jf_xxzl_xznj"	;
    public static final String	ST_jf_xxzl_xzxk	=	"ST_jf_xxzl_xzxk"	;
    public static final String	ST_jf_xxzl_ydls	=	"ST_jf_xxzl_ydls"	;
    public static final String	ST_jf_xxzl_ydls_zl	=	"ST_jf_xxzl_ydls_zl"	;
    public static final String	ST_jf_xxzl_zl	=	"ST_jf_xxzl_zl"	;
    /**
     * This key is declared among ST_ keys but its value starts with 3_ctb, joining the error-book
     * keys that begin at CTB_ZY_XQ further down.
     */
    public static final String	CTB_SYCT	=	"3_ctb_syct"	;//错题本所有错题
    public static final String	ST_tskkt_tckt	=	"ST_tskkt_tckt"	;
    public static final String	ST_tskkt_zxbz	=	"ST_tskkt_zxbz"	;
    public static final String	ST_tskkt_zxbz_tj	=	"ST_tskkt_zxbz_tj"	;
    /**
     * From here to ST_tskkt_mkf_n the keys come in pairs ending _y and _n for four stems (ysq, kj,
     * sxt, mkf). Each pair member is a separate key, so code that wants the stem alone must drop
     * the last segment.
     */
    public static final String	ST_tskkt_ysq_y	=	"ST_tskkt_ysq_y"	;
    public static final String	ST_tskkt_ysq_n	=	"ST_tskkt_ysq_n"	;
    public static final String	ST_tskkt_kj_y	=	"ST_tskkt_kj_y"	;
    public static final String	ST_tskkt_kj_n	=	"ST_tskkt_kj_n"	;
    public static final String	ST_tskkt_sxt_y	=	"ST_tskkt_sxt_y"	;
    public static final String	ST_tskkt_sxt_n	=	"ST_tskkt_sxt_n"	;
    public static final String	ST_tskkt_mkf_y	=	"ST_tskkt_mkf_y"	;
    public static final String	ST_tskkt_mkf_n	=	"ST_tskkt_mkf_n"	;
    public static final String	ST_tskkt_cxjc	=	"ST_tskkt_cxjc"	;
    /**
     * Eleven keys share the ST_dhl_ stem and differ only in their last segment. Most of those
     * segments (cp, ct, lx, sy, kc, st, gkk, xq, jf) also appear as area segments in other ST_
     * keys here.
     */
    public static final String	ST_dhl_cp	=	"ST_dhl_cp"	;
    public static final String	ST_dhl_ct	=	"ST_dhl_ct"	;
    public static final String	ST_dhl_tz	=	"ST_dhl_tz"	;
    public static final String	ST_dhl_lx	=	"ST_dhl_lx"	;
    public static final String	ST_dhl_sy	=	"ST_dhl_sy"	;
    public static final String	ST_dhl_kc	=	"ST_dhl_kc"	;
    public static final String	ST_dhl_st	=	"ST_dhl_st"	;
    public static final String	ST_dhl_gkk	=	"ST_dhl_gkk"	;
    public static final String	ST_dhl_wd	=	"ST_dhl_wd"	;
    public static final String	ST_dhl_xq	=	"ST_dhl_xq"	;
    public static final String	ST_dhl_jf	=	"ST_dhl_jf"	;
    /**
     * The login and check-in keys from here run in pairs for areas cp, lx, ct, st, gkk and jf.
     * ST_CP_KSKS is the only other key between them. The gkk and jf pairs add a cfdl segment, so
     * their values are ST_gkk_cfdl_login rather than ST_gkk_login.
     */
    public static final String	ST_cp_login	=	"ST_cp_login"	;//测评登录
    public static final String	ST_cp_check_in	=	"ST_cp_check-in"	;//测评签到
    public static final String	ST_CP_KSKS	=	"ST_cp_ksks"	;//测评开始考试
    public static final String	ST_lx_login	=	"ST_lx_login"	;//练习登录
    public static final String	ST_lx_check_in	=	"ST_lx_check-in"	;//练习签到
    public static final String	ST_ct_login	=	"ST_ct_login"	;//错题登录
    public static final String	ST_ct_check_in	=	"ST_ct_check-in"	;//错题签到
    public static final String	ST_st_login	=	"ST_st_login"	;//刷题登录
    public static final String	ST_st_check_in	=	"ST_st_check-in"	;//刷题签到
    public static final String	ST_gkk_cfdl_login	=	"ST_gkk_cfdl_login"	;//公开课登录
    public static final String	ST_gkk_cfdl_check_in	=	"ST_gkk_cfdl_check-in"	;//公开课签到
    public static final String	ST_jf_cfdl_login	=	"ST_jf_cfdl_login"	;
    public static final String	ST_jf_cfdl_check_in	=	"ST_jf_cfdl_check-in"	;

    /**
     * Each of these three keys extends the one above it by one segment. For example,
     * 3_denglu_zhuce_chenggong starts with both 3_denglu_zhuce and 3_denglu.
     */
    public static final String ZT_DENGLU   ="3_denglu";//登录
    public static final String ZT_DENGLU_ZHUCE   ="3_denglu_zhuce";//注册
    public static final String ZT_DENGLU_ZHUCE_CHENGGONG   ="3_denglu_zhuce_chenggong";//注册成功

    public static final String ZT_KMQ    ="3_kmq";
    /**
     * This value uses the 2_report stem of COURSE_REPORT_SHARE and COURSE_REPORT_SAVE, not the 3_
     * prefix of the keys around it.
     */
    public static final String COURSE_REPORT_EVALUTE   ="2_report_pingjia";//课程报告评价
    public static final String RWZX      ="1_rwzx";//任务中心
    public static final String XXLC      ="1_xxlc";//学习路线
    public static final String ZY_SX     ="3_sx";//作业筛选
    public static final String ZY_SLJZ   ="3_zy_sljz";//作业
    public static final String ZY_XYT   ="3_zy_xyt";//作业下一题
    public static final String ZY_QWC   ="3_zy_qwc";//作业去完成
    public static final String CTB      ="3_ctb";//错题本
    public static final String ZY_CKXQ  ="3_zy_ckxq";//作业查看详情
    public static final String ZY_TJCG  ="3_zy_tjcg";//作业提交成功
    public static final String ZY_CHCZ  ="3_zy_chcz";//撤回重做
    /**
     * ZY_CHCZ, ZY_CHCZ_QKZY and ZY_CHCZ_QKZY_QD form a three-level chain. A startsWith test on
     * 3_zy_chcz would accept all three.
     */
    public static final String ZY_CHCZ_QKZY  ="3_zy_chcz_qkzy";//作业撤回重做清空作业
    public static final String ZY_CHCZ_QKZY_QD  ="3_zy_chcz_qkzy_qd";//作业撤回重做清空作业确定
    public static final String ZY_ZYBG  ="3_zy_zybg";//作业报告
    public static final String ZY_ZYBG_CKXQ="3_zy_zybg_ckxq";//作业报告查看详情
    public static final String ZY_ZZY="3_zy_zzy";//做作业
    public static final String ZY_ZYXQ_TJ="3_zy_zyxq_tj";//作业详情提交
    public static final String ZY_ZYBGXQ="3_zy_zybgxq";//作业报告详情
    public static final String ZY_ZYXQ_TJ_QD="3_zy_zyxq_tj_qd";//作业详情提交确定
    public static final String ZY_ZYXQ_TMQ="3_zy_zyxq_tmq";
    public static final String ZY_ZYXQ_TMQ_XZ="3_zy_zyxq_tmq_xz";
    public static final String ZY_ZYXQ_ZDPG_DJTH="3_zy_zyxq_zdpg_djth";
    public static final String ZY_ZYXQ_ZDPG_ZZYC="3_zy_zyxq_zdpg_zzyc";
    /**
     * This key holds 3_test_xq_tj, which is outside the 3_zy_ stem used by the other keys in this
     * group.
     */
    public static final String DO_EXERCISES_SUBMIT="3_test_xq_tj";//做题提交

    public static final String CTB_ZY_XQ="3_ctb_zy_xq";//错题本作业详情
    public static final String CTB_ZY="3_ctb_zy";//错题本作业
    public static final String CTB_ZY_QBCT="3_ctb_zy_qbct";//错题本作业全部错题
    public static final String CTB_ZY_KEMU_ZSD="3_ctb_zy_kemu_zsd";//错题本作业科目知识点
    public static final String CTB_ZY_KEMU="3_ctb_zy_kemu";//错题本作业科目
    public static final String CTB_ZY_KEMU_QBCT="3_ctb_zy_kemu_qbct";//错题本作业科目全部错题
    public static final String CTB_ZY_SX="3_ctb_zy_sx";//错题本作业筛选
    /**
     * The move-in and move-out values, 3_ctb_zy_xq_yrctb and 3_ctb_zy_xq_ycctb, differ in a single
     * character. The show and hide pair below them, ckjx and ycjx, is also short and close, so
     * exact equality is the only test that separates them.
     */
    public static final String CTB_ZY_XQ_YRCTB="3_ctb_zy_xq_yrctb";//移入错题本
    public static final String CTB_ZY_XQ_YCCTB="3_ctb_zy_xq_ycctb";//移出错题本
    public static final String CTB_ZY_XQ_CKJX="3_ctb_zy_xq_ckjx";//查看解析
    public static final String CTB_ZY_XQ_YCJX="3_ctb_zy_xq_ycjx";//隐藏解析
    public static final String CTB_ZY_XQ_DJTH="3_ctb_zy_xq_djth";
    public static final String CTB_ZY_XQ_DTK="3_ctb_zy_xq_dtk";
    public static final String CTB_ZY_XQ_QHTH="3_ctb_zy_xq_qhth";
    public static final String CTB_ZY_XQ_TH="3_ctb_zy_xq_th";
    public static final String CTB_ZY_XQ_SYT="3_ctb_zy_xq_syt";//上一题
    public static final String CTB_ZY_XQ_XYT="3_ctb_zy_xq_xyt";//下一题
    public static final String CTB_ST="3_ctb_st";//错题本刷题
    public static final String CTB_ST_KEMU="3_ctb_st_kemu";//错题本刷题科目
    public static final String CTB_ST_KEMU_QBCT="3_ctb_st_kemu_qbct";//错题本刷题科目全部错题
    public static final String CTB_ST_KEMU_ZSD="3_ctb_st_kemu_zsd";//错题本刷题科目知识点
    public static final String CTB_ST_QBCT="3_ctb_st_qbct";//错题本刷题全部错题
    public static final String CTB_ST_SX="3_ctb_st_sx";//错题本刷题筛选
    /**
     * Three separate filter keys exist for the error book: 3_ctb_sx here, 3_ctb_zy_sx and
     * 3_ctb_st_sx. Each string is distinct, and CTB_SX is a prefix of only CTB_SX_QR.
     */
    public static final String CTB_SX="3_ctb_sx";//错题本筛选
    public static final String CTB_SX_QR="3_ctb_sx_qr";//错题本筛选确认
    public static final String CTB_CTXQ="3_ctb_ctxq";//错题详情
    public static final String CTB_XZT="3_ctb_xzt";

    /**
     * The name ends in TAB, but the value is the bare stem 3_zhangjieshauti. The seven keys below
     * extend it with one segment each.
     */
    public static final String ZHANGJIESHAUTI_TAB="3_zhangjieshauti";//章节筛题主界面
    public static final String ZHANGJIESHAUTI_SHAIXUAN="3_zhangjieshauti_shaixuan";//章节筛题筛选
    public static final String ZHANGJIESHAUTI_NJQH="3_zhangjieshauti_njqh";//年级切换
    public static final String ZHANGJIESHAUTI_SUBJECT="3_zhangjieshauti_subject";//科目切换
    public static final String ZHANGJIESHAUTI_ZJ="3_zhangjieshauti_zj";//章节
    public static final String ZHANGJIESHAUTI_NIANJI="3_zhangjieshauti_nianji";//年级
    public static final String ZHANGJIESHAUTI_JCBB="3_zhangjieshauti_jcbb";//教材版本
    public static final String ZHANGJIESHAUTI_JXJD="3_zhangjieshauti_jxjd";//阶段选择
    public static final String SHEZHI="4_shezhi";//设置
    public static final String SHEZHI_QINGCHUHUANCUN="4_shezhi_qingchuhuancun";//清除缓存
    public static final String SHEZHI_QINGCHUHUANCUN_YES="4_shezhi_qingchuhuancun_yes";//清除缓存是
    public static final String SHEZHI_QINGCHUHUANCUN_NO="4_shezhi_qingchuhuancun_no";//清除缓存否
    /**
     * These two keys keep ST_ only in their names. Their values use the 4_shezhi stem of SHEZHI,
     * so SHEZHI is a prefix of every key from SHEZHI to ST_SHEZHI_GY_YSTK.
     */
    public static final String ST_HEZHI_HYG="4_shezhi_hyg";
    public static final String ST_SHEZHI_HYK="4_shezhi_hyk";
    public static final String ST_SHEZHI_GY_YSTK="4_shezhi_gy_ystk";//设置关于隐私条款

    //课时管理
    public static final String	KSGL_TAB = "4_keshiguanli";                                   //课时管理
    public static final String	KSGL_LJLQ = "4_ksgl_ljlq";                                    //立即领取按钮
    public static final String	KSGL_KSXS = "4_ksgl_ksxs";                                    //课时显示

    /**
     * NEWS_TAB holds 1_zixuntab with a 1_ prefix although it sits between 4_ and 3_ keys.
     */
    public static final String NEWS_TAB = "1_zixuntab"                     ;                   //	资讯tab
    public static final String STARTTEST            = "3_starttest"            ;                    //开始测评
    /**
     * The value tec_before_start has no digit or ST_ prefix.
     */
    public static final String BEFORE_START          = "tec_before_start"        ;             //	开课准备页开课准备

    /**
     * Every key from here to jieduanceping_tijiao starts with 3_jieduanceping_, and each
     * testreport key extends 3_jieduanceping_testreport. The lower-case constant names further
     * down follow the same value pattern.
     */
    public static final String JIEDUANCEPING_STARTTEST          = "3_jieduanceping_starttest"   ;
    public static final String JIEDUANCEPING_BACK          = "3_jieduanceping_back"   ;
    public static final String JIEDUANCEPING_SUBJECT          = "3_jieduanceping_subject"   ;
    public static final String JIEDUANCEPING_CARD          = "3_jieduanceping_card"   ;
    public static final String JIEDUANCEPING_CARD_NUMBER          = "3_jieduanceping_card_number"   ;

    public static final String JIEDUANCEPING_TESTREPORT          = "3_jieduanceping_testreport"   ;
    public static final String JIEDUANCEPING_TESTREPORT_BACK          = "3_jieduanceping_testreport_back"   ;
    public static final String JIEDUANCEPING_TESTREPORT_CKTMXQ          = "3_jieduanceping_testreport_cktmxq"   ;
    public static final String JIEDUANCEPING_TESTREPORT_CKTMXQ_BACK          = "3_jieduanceping_testreport_cktmxq_back"   ;
    public static final String JIEDUANCEPING_TESTREPORT_CKTMXQ_CARD          = "3_jieduanceping_testreport_cktmxq_card"   ;

    /**
     * These three constants have lower-case names, yet their values still begin with
     * 3_jieduanceping_ like the upper-case ones above.
     */
    public static final String jieduanceping_startrxcp          = "3_jieduanceping_startrxcp"   ;
    public static final String jieduanceping_rxtestreport          = "3_jieduanceping_rxtestreport"   ;
    public static final String jieduanceping_tijiao          = "3_jieduanceping_tijiao"   ;

    //离线中心
    public static final String UNLINECENTER = "4_unlinecenter";
    public static final String UNLINECENTER_BIANJI = "4_unlinecenter_bianji";
    public static final String UNLINECENTER_BIANJI_ALL = "4_unlinecenter_bianji_all";
    public static final String UNLINECENTER_BIANJI_DELETE = "4_unlinecenter_bianji_delete";
    public static final String UNLINECENTER_BIANJI_DELETE_NO = "4_unlinecenter_bianji_delete_no";
    public static final String UNLINECENTER_BIANJI_DELETE_YES = "4_unlinecenter_bianji_delete_yes";
    public static final String UNLINECENTER_BIANJI_NOALL = "4_unlinecenter_bianji_noall";
    public static final String UNLINECENTER_KEJIAN = "4_unlinecenter_kejian";
    public static final String UNLINECENTER_QUXIAO = "4_unlinecenter_quxiao";
    public static final String UNLINECENTER_SUBJECT = "4_unlinecenter_subject";
    public static final String UNLINECENTER_VIDEO = "4_unlinecenter_video";
    /**
     * The value ends in xiazaizhong, one letter longer than the constant's last segment. The
     * string cannot be rebuilt from the name, so callers must pass the constant.
     */
    public static final String UNLINECENTER_XIAZAIZHON = "4_unlinecenter_xiazaizhong";
    public static final String UNLINECENTER_YIXIAZAI = "4_unlinecenter_yixiazai";

    //我的学伴

    public static final String	WDXB= "4_wdxb";                 //  我的学伴界面
    /**
     * 4_wdxb_gzwd and 4_wdxb_wgzd contain the same letters in a different order. Only exact text
     * comparison separates the two branches and their gz, jrlc and xzxs children.
     */
    public static final String	WDXB_GZWD= "4_wdxb_gzwd";                //我的学伴界面我关注的
    public static final String WDXB_GZWD_GZ = "4_wdxb_gzwd_gz";               //我的学伴界面关注
    public static final String WDXB_WGZD = "4_wdxb_wgzd";                   //我的学伴界面他们都关注了我
    public static final String WDXB_WGZD_GZ = "4_wdxb_wgzd_gz";                 //我的学伴界面他们都关注了我关注
    public static final String WDXB_GZWD_JRLC = "4_wdxb_gzwd_jrlc";   //我的学伴界面互相关注我都加入了同一个路线
    /**
     * The jrlc keys under the two stems are distinct strings even though they share a final
     * segment. The same holds for the gz and xzxs pairs.
     */
    public static final String WDXB_WGZD_JRLC = "4_wdxb_wgzd_jrlc";             //我的学伴界面他们都关注了我且我们都加入了同一个路线
    public static final String WDXB_GZWD_XZXS = "4_wdxb_gzwd_xzxs";                //我的学伴详细信息点击
    /**
     * This key closes the wgzd branch and ends with the same xzxs segment as WDXB_GZWD_XZXS. Only
     * the middle segment tells the two apart.
     */
    public static final String WDXB_WGZD_XZXS = "4_wdxb_wgzd_xzxs";               //我为关注的的详细信息点击

}
