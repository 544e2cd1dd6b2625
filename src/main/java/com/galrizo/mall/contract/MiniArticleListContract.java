/*
 * Contract for mini articles: listing by author, one article's detail, liking, saving, listing
 * comments, adding a comment and following the author. The Model returns each result as a
 * Flowable, and the View has one callback for each of the seven calls. Four of the seven answer
 * with a plain BaseBean.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.MiniCommentListBean;
import com.galrizo.mall.bean.MiniDetailBean;
import com.galrizo.mall.bean.MiniListBean;

import io.reactivex.Flowable;

public interface MiniArticleListContract {
    interface View extends BaseView {
        void onMiniArticleList(MiniListBean bean);
        void onMiniArticleDetail(MiniDetailBean bean);
        void onMiniArticleLike(BaseBean publicBean);
        void onArticleCollectionOpt(BaseBean publicBean);
        void onMiniArticleCommentList(MiniCommentListBean bean);
        void onMiniArticleCommentAdd(BaseBean publicBean);
        void onActorCareingOpt(BaseBean publicBean);
    }

    interface Model extends BaseModel {
        /**
         * Argument order is author_id, page, page_size, with page before page_size as in
         * DesignerListContract.
         */
        Flowable<MiniListBean> mini_article_list(String author_id, String page,String page_size);
        /**
         * Takes article_id first and user_id second, the reverse of artical_collection_opt.
         */
        Flowable<MiniDetailBean> mini_article_detail(String article_id,String user_id);
        /**
         * Needs only article_id, with no user_id, like designer_like.
         */
        Flowable<BaseBean> mini_article_like(String article_id);
        /**
         * Puts user_id before article_id, and its answer goes to onArticleCollectionOpt.
         */
        Flowable<BaseBean> artical_collection_opt(String user_id, String article_id);
        /**
         * Keyed by article_id alone, with no paging, so the whole comment list comes back as one
         * MiniCommentListBean.
         */
        Flowable<MiniCommentListBean> mini_article_comment_list(String article_id);
        /**
         * The comment text travels as a plain string after article_id and user_id, and the
         * contract does not check it.
         */
        Flowable<BaseBean> mini_article_comment_add(String article_id,String user_id,String comment);
        /**
         * Same shape as brand_careing_opt: user_id, then the id to follow.
         */
        Flowable<BaseBean> actor_careing_opt(String user_id, String author_id);
    }

    /**
     * Declares the seven calls with the Model's names and parameter orders, without return values.
     * All arguments are Strings, so a swap still compiles.
     */
    abstract class Presenter extends BasePresenter<MiniArticleListContract.View,MiniArticleListContract.Model> {
        public abstract void mini_article_list(String author_id, String page,String page_size);
        public abstract void mini_article_detail(String article_id,String user_id);
        public abstract void mini_article_like(String article_id);
        public abstract void artical_collection_opt(String user_id, String article_id);
        public abstract void mini_article_comment_list(String article_id);
        public abstract void mini_article_comment_add(String article_id,String user_id,String comment);
        public abstract void actor_careing_opt(String user_id, String author_id);
    }
}
