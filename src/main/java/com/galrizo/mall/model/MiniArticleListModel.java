/*
 * Article data access: a paged list by zzid, one article's detail, its comments, posting a
 * comment, likes, and collection and careing actions. Each method forwards its String arguments in
 * order to the same-named endpoint on Api.getDefault() and composes the Flowable with
 * RxSchedulers.io_main(). No state is kept between calls.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.MiniCommentListBean;
import com.galrizo.mall.bean.MiniDetailBean;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.contract.MiniArticleListContract;

import io.reactivex.Flowable;

public class MiniArticleListModel implements MiniArticleListContract.Model{
    /**
     * currentPage and showCount are Strings. The caller and the endpoint decide page numbering.
     */
    @Override
    public Flowable<MiniListBean> mini_article_list(String zzid, String currentPage, String showCount) {
        return Api.getDefault()
                .mini_article_list(zzid, currentPage, showCount)
                .compose(RxSchedulers.<MiniListBean>io_main());
    }

    /**
     * Sends SUSER_ID along with ARTICLE_ID.
     */
    @Override
    public Flowable<MiniDetailBean> mini_article_detail(String ARTICLE_ID, String SUSER_ID) {
        return Api.getDefault()
                .mini_article_detail(ARTICLE_ID, SUSER_ID)
                .compose(RxSchedulers.<MiniDetailBean>io_main());
    }

    @Override
    public Flowable<MiniCommentListBean> mini_article_comment_list(String ARTICLE_ID) {
        return Api.getDefault()
                .mini_article_comment_list(ARTICLE_ID)
                .compose(RxSchedulers.<MiniCommentListBean>io_main());
    }

    /**
     * LYYH_ID is the second argument, as in DesignerListModel.designer_send_comment, which also
     * adds LYFS after LYNR.
     */
    @Override
    public Flowable<BaseBean> mini_article_comment_add(String ARTICLE_ID, String LYYH_ID, String LYNR) {
        return Api.getDefault()
                .mini_article_comment_add(ARTICLE_ID, LYYH_ID, LYNR)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> mini_article_like(String ARTICLE_ID) {
        return Api.getDefault()
                .mini_article_like(ARTICLE_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * artical_collection_opt and actor_careing_opt share the (SUSER_ID, KEY_NAME) shape with
     * BrandInfoModel.brand_careing_opt. The caller decides what KEY_NAME holds.
     */
    @Override
    public Flowable<BaseBean> artical_collection_opt(String SUSER_ID, String KEY_NAME) {
        return Api.getDefault()
                .artical_collection_opt(SUSER_ID, KEY_NAME)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> actor_careing_opt(String SUSER_ID, String KEY_NAME) {
        return Api.getDefault()
                .actor_careing_opt(SUSER_ID, KEY_NAME)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

}
