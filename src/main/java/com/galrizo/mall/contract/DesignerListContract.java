/*
 * Contract for designers: a filtered, paged list, one designer's detail, follow, like, posting a
 * comment and listing comments. The Model returns each result as a Flowable, and the View declares
 * one callback for each of the six calls.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.DesignerCommentListBean;
import com.galrizo.mall.bean.DesignerInfoBean;
import com.galrizo.mall.bean.DesignerListBean;

import io.reactivex.Flowable;

public interface DesignerListContract {
    interface View extends BaseView {
        void onDesignerList(DesignerListBean bean);
        void onGetDesignerInfo(DesignerInfoBean bean);
        void onDesignerCare(BaseBean publicBean);
        void onDesignerSendComment(BaseBean publicBean);
        void onDesignerLike(BaseBean publicBean);
        void onDesignerComments(DesignerCommentListBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Paging is string-typed and ordered page, then page_size; a swap still compiles, so keep
         * the order.
         */
        Flowable<DesignerListBean> designer_list(String name, String brand, String page, String page_size);
        /**
         * Takes user_id as well as designer_id, user_id first, which matches the order of
         * designer_care.
         */
        Flowable<DesignerInfoBean> get_designer_info(String user_id,String designer_id);
        /**
         * Answers with a plain BaseBean, and the result goes to onDesignerCare.
         */
        Flowable<BaseBean> designer_care(String user_id, String designer_id);
        /**
         * Here designer_id comes before user_id, the reverse of get_designer_info and
         * designer_care. content and score travel as strings, and the contract does not check
         * them.
         */
        Flowable<BaseBean> designer_send_comment(String designer_id, String user_id, String content, String score);
        /**
         * Needs only designer_id and takes no user_id.
         */
        Flowable<BaseBean> designer_like(String designer_id);
        /**
         * Takes a status filter and no paging.
         */
        Flowable<DesignerCommentListBean> designer_comments(String designer_id, String status);
    }

    /**
     * Mirrors the six Model calls with the same names and parameter order, and returns nothing.
     */
    abstract class Presenter extends BasePresenter<DesignerListContract.View,DesignerListContract.Model> {
        public abstract void designer_list(String name, String brand, String page, String page_size);
        public abstract void get_designer_info(String user_id,String designer_id);
        public abstract void designer_care(String user_id, String designer_id);
        public abstract void designer_send_comment(String designer_id, String user_id, String content, String score);
        public abstract void designer_like(String designer_id);
        public abstract void designer_comments(String designer_id, String status);
    }
}
