/*
 * Serves a mini-article screen: paged listing, one article's detail, its comments, adding a
 * comment, liking, collecting the article and the actor_careing_opt action. Each method forwards
 * its strings to the same-named model call, subscribes with an RxSubscriber on mContext and
 * delivers the bean to a matching view callback. Errors only become short toasts. The comment list
 * is the only call that passes false as the subscriber's second argument; the others pass true. No
 * state is shared, so after mini_article_comment_add the comment list is not refreshed unless
 * mini_article_comment_list is called again.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.MiniCommentListBean;
import com.galrizo.mall.bean.MiniDetailBean;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.contract.MiniArticleListContract;

public class MiniArticleListPersenter extends MiniArticleListContract.Presenter {

    @Override
    public void mini_article_list(String zzid, String currentPage, String showCount) {
        // Paging keeps no state here: currentPage and showCount go to the model exactly as given.
        // A caller paging through results supplies a new currentPage each time, for example "1"
        // then "2" with showCount unchanged.
        mModel.mini_article_list(zzid, currentPage, showCount)
                .subscribe(new RxSubscriber<MiniListBean>(mContext,true) {
                    @Override
                    protected void _onNext(MiniListBean bean) {
                        mView.onMiniArticleList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void mini_article_detail(String ARTICLE_ID, String SUSER_ID) {
        // SUSER_ID travels with ARTICLE_ID, and the MiniDetailBean goes straight to
        // onMiniArticleDetail.
        mModel.mini_article_detail(ARTICLE_ID, SUSER_ID)
                .subscribe(new RxSubscriber<MiniDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(MiniDetailBean bean) {
                        mView.onMiniArticleDetail(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void mini_article_comment_list(String ARTICLE_ID) {
        mModel.mini_article_comment_list(ARTICLE_ID)
                .subscribe(new RxSubscriber<MiniCommentListBean>(mContext,false) {
                    @Override
                    protected void _onNext(MiniCommentListBean bean) {
                        mView.onMiniArticleCommentList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void mini_article_comment_add(String ARTICLE_ID, String LYYH_ID, String LYNR) {
        // LYYH_ID and LYNR are not checked for length or content here before being sent to the
        // model.
        mModel.mini_article_comment_add(ARTICLE_ID, LYYH_ID, LYNR)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onMiniArticleCommentAdd(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void mini_article_like(String ARTICLE_ID) {
        mModel.mini_article_like(ARTICLE_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onMiniArticleLike(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void artical_collection_opt(String SUSER_ID, String KEY_NAME) {
        // KEY_NAME is forwarded with SUSER_ID, and the view sees only the resulting BaseBean in
        // onArticleCollectionOpt.
        mModel.artical_collection_opt(SUSER_ID, KEY_NAME)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onArticleCollectionOpt(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void actor_careing_opt(String SUSER_ID, String KEY_NAME) {
        // Takes the same argument pair as artical_collection_opt, but the reply goes to
        // onActorCareingOpt.
        mModel.actor_careing_opt(SUSER_ID, KEY_NAME)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onActorCareingOpt(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

}
