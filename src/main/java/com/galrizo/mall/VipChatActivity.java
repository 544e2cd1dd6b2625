/*
 * Runs a VIP message board where the user posts messages, replies to a chosen message and likes
 * messages. Pages of 10 messages pile up in saveList. Each response reverses the whole pile, tags
 * every message as the user's own or another's, and copies the result into msgList, which the
 * adapter draws. Pull-to-refresh asks for the next page until the server returns code "3"; after
 * that, isHasLoad stops further requests. A successful send, reply or like calls reset, which
 * empties the pile and reloads page 1.
 */
package com.galrizo.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.adapter.VipMsgListAdapter;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.VipMsgListBean;
import com.galrizo.mall.contract.VipMsgContract;
import com.galrizo.mall.model.VipMsgModel;
import com.galrizo.mall.persenter.VipMsgPersenter;
import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class VipChatActivity extends BaseActivity<VipMsgPersenter,VipMsgModel> implements VipMsgContract.View{

	private RecyclerView recyclerView;
	private VipMsgListAdapter adapter;
	private List<VipMsgListBean.VipMsgBaseBean> msgList = new ArrayList<>();
	private EditText edit_vip_chat;
	/**
	 * isReply is true while the input is in reply mode, and selBean then holds the message being
	 * answered. reply() sets both, and only a successful reply clears them.
	 */
	private boolean isReply;
	private VipMsgListBean.VipMsgBaseBean selBean;
	/**
	 * The next page to request: reset sets it to 1, and each code-"1" response moves it up by one.
	 */
	private int currentPage = 1;
	private String showCount = "10";
	private SwipeRefreshLoadLayout swipeRefreshLayout;
	/**
	 * Set once the server signals the last page with code "3". From then on a refresh only stops
	 * the spinner and shows a toast.
	 */
	private boolean isHasLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_vip_chat;
	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this,mModel);
	}

	@Override
	public void initView() {

		edit_vip_chat = (EditText) findViewById(R.id.edit_vip_chat);
		edit_vip_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME send action is consumed. Empty input shows a toast and sends no
				// request.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					String content = v.getText().toString();
					if (isReply) {
						if (TextUtils.isEmpty(content)) {
							ToastUtils.showShortToast(VipChatActivity.this, "请回复发送内容");
							return true;
						}
                        // selBean is non-null here because reply() sets it together with isReply.
                        // After a failed reply both stay set, so the next send is again a reply.
                        mPresenter.vip_msg_reply(SPHelper.getSuserId(),content,selBean.getVIP_MSG_ID(),selBean.getLYYH_ID(),"0");
					} else {
						if (TextUtils.isEmpty(content)) {
							ToastUtils.showShortToast(VipChatActivity.this, "请输入发送内容");
							return true;
						}
						mPresenter.vip_msg_send(SPHelper.getSuserId(),content);

					}
					return true;
				}
				return false;
			}
		});

		swipeRefreshLayout = (SwipeRefreshLoadLayout) findViewById(R.id.recycler_swipe);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (!isHasLoad){
					mPresenter.vip_msg_list(SPHelper.getSuserId(),String.valueOf(currentPage),showCount);
				} else {
					swipeRefreshLayout.setRefreshing(false);
					swipeRefreshLayout.setLoadMore(false);
					ToastUtils.showShortToast(VipChatActivity.this,"已加载全部留言内容");
				}
			}
		});
		swipeRefreshLayout.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
			@Override
			public void loadMore() {
				// Load-more only clears its indicator; further pages are fetched through the
				// refresh gesture.
				swipeRefreshLayout.setLoadMore(false);
			}
		});

		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		setRecyclerView(recyclerView, msgList);
		reset();
	}

	/**
	 * Holds the raw pages in server order across refreshes until reset clears it.
	 */
	private List<VipMsgListBean.VipMsgBaseBean> saveList = new ArrayList<>();
	private void reset(){
		saveList.clear();
		isHasLoad = false;
		currentPage = 1;
		// msgList is not cleared here, so the old messages stay on screen until the page-1
		// response replaces them.
		mPresenter.vip_msg_list(SPHelper.getSuserId(),String.valueOf(currentPage),showCount);
	}

	private void setRecyclerView(RecyclerView recycler_view, final List<VipMsgListBean.VipMsgBaseBean> msgList) {
		recycler_view.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recycler_view.setLayoutManager(linearLayoutManager);
		recycler_view.setItemAnimator(new DefaultItemAnimator());
		adapter = new VipMsgListAdapter(this,msgList);
		adapter.setOnReplyClickListener(new VipMsgListAdapter.OnReplyClickListener() {
			@Override
			public void OnReplyClick(int position) {
				reply(position);
			}
		});
		adapter.setOnLikeClickListener(new VipMsgListAdapter.OnLikeClickListener() {
			@Override
			public void onLikeClick(int position) {
				// A like sends the message ID and the current user ID, and success reloads the
				// whole board from page 1.
				VipMsgListBean.VipMsgBaseBean bean = msgList.get(position);
				mPresenter.vip_msg_zan(bean.getVIP_MSG_ID(),SPHelper.getSuserId());
			}
		});
		recycler_view.setAdapter(adapter);
	}

	private void reply(int position){
		isReply = true;
		edit_vip_chat.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard open so the user can type the reply at once; the hint then
		// names the author being replied to.
		imm.showSoftInput(edit_vip_chat, InputMethodManager.SHOW_FORCED);
		VipMsgListBean.VipMsgBaseBean bean = msgList.get(position);
		selBean = bean;
		edit_vip_chat.setHint("回复" + bean.getLYYH_NAME());
	}

	@Override
	public void showLoading(String title) {

	}

	@Override
	public void stopLoading() {

	}

	@Override
	public void showErrorTip(String msg) {

	}

	public void back(View view){
		onBackPressed();
	}


	@Override
	public void onVipMsgList(VipMsgListBean bean) {
		// The whole pile is reversed each time, not just the new page. For example, page 1 holds a
		// to j and page 2 holds k to t. The reversed pile is t to k followed by j to a, and
		// scrolling to position 9 (10 − 1) lands on k, the edge of the newly loaded page.
		if (bean.getResultCode().equals("1")){
			List<VipMsgListBean.VipMsgBaseBean> list = bean.getResultList();
			saveList.addAll(list);
			List<VipMsgListBean.VipMsgBaseBean> reverseList = getReverseList(saveList);
			dealList(reverseList);

			msgList.clear();
			msgList.addAll(reverseList);
			adapter.notifyDataSetChanged();
			currentPage ++;
			int showCount1 = Integer.parseInt(showCount);
			recyclerView.scrollToPosition(showCount1 - 1);
			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.setLoadMore(false);
		} else if (bean.getResultCode().equals("3")){
			isHasLoad = true;
			List<VipMsgListBean.VipMsgBaseBean> list = bean.getResultList();
			saveList.addAll(list);
			List<VipMsgListBean.VipMsgBaseBean> reverseList = getReverseList(saveList);
			dealList(reverseList);
			msgList.clear();
			msgList.addAll(reverseList);
			adapter.notifyDataSetChanged();
			// On the last page the view scrolls to the final message instead of to the page
			// boundary.
			recyclerView.scrollToPosition(msgList.size() - 1);
			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.setLoadMore(false);
		} else {
			// Other codes keep the page number and flags unchanged and only stop the refresh and
			// load-more indicators.
			ToastUtils.showShortToast(this,"获取消息失败");
			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.setLoadMore(false);
		}
	}

	/**
	 * Builds a new list, so saveList keeps its server order for the next page to be appended.
	 */
	private List<VipMsgListBean.VipMsgBaseBean> getReverseList(List<VipMsgListBean.VipMsgBaseBean> list){
		List<VipMsgListBean.VipMsgBaseBean> reverseList = new ArrayList<>();
		for (int i = list.size() -1;i>=0;i--){
			reverseList.add(list.get(i));
		}
		return reverseList;
	}

	@Override
	public void onVipMsgSend(BaseBean bean) {
		if (bean.getResultCode().equals("1")){
			edit_vip_chat.setText("");
			reset();
		} else {
			ToastUtils.showShortToast(this,"发送失败");
		}
	}

	@Override
	public void onVipMsgReply(BaseBean bean) {
		if (bean.getResultCode().equals("1")){
			ToastUtils.showShortToast(this,"回复成功");
			isReply = false;
			selBean = null;
			edit_vip_chat.setText("");
			edit_vip_chat.setHint("发起讨论");
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edit_vip_chat.getWindowToken(), 0);
			reset();
		} else {
			ToastUtils.showShortToast(this,"回复失败");
		}
	}

	@Override
	public void onVipMsgZan(BaseBean bean) {
		if (bean.getResultCode().equals("1")){
			reset();
		} else {
			ToastUtils.showShortToast(this,"点赞失败");
		}
	}
	
	private void dealList(List<VipMsgListBean.VipMsgBaseBean> list){
		for (VipMsgListBean.VipMsgBaseBean bean : list){
			// Type 1 marks messages whose author ID matches the signed-in user, and type 0 marks
			// everyone else's. The beans are the same objects held in saveList, so the tag is
			// stored on them as well.
			if (bean.getLYYH_ID().equals(SPHelper.getSuserId())){
				bean.setType(1);
			} else {
				bean.setType(0);
			}
		}
	}
}
