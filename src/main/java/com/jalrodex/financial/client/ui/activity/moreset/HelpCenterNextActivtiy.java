/*
 * Shows one help-center category as a list of questions and answers. onCreate reads the category
 * number from the launching intent's "index" extra. ininData then sets the title and fills a map
 * of fixed texts for that category, and the map is passed to HelpCenterAdapter to fill the list.
 * ininData writes to the title view, so it must run after the views are looked up. The adapter
 * must be built after ininData has replaced the map.
 */
package com.jalrodex.financial.client.ui.activity.moreset;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.ui.adapter.HelpCenterAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpCenterNextActivtiy extends JalrodexBaseActivity {

	private ListView listview_help_center;
	private TextView textView_main_tab_title;
	/**
	 * Rebuilt by ininData on each call. Keys are the decimal strings "0" upward with no gaps, so a
	 * category with n questions uses keys "0" to the string form of 2n-1.
	 */
	private Map<String, String> map;
	private ImageView textview_more_set_back;

	/**
	 * Category number, matching the cases 0 to 11 in ininData. It stays 0 when the intent carries
	 * no "index" key.
	 */
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center_next);

		listview_help_center = (ListView) findViewById(R.id.listview_help_center);
		textView_main_tab_title = (TextView) findViewById(R.id.textView_main_tab_title);
		textview_more_set_back = (ImageView) findViewById(R.id.textview_more_set_back);
		// The back arrow only closes this screen. It has its own listener, so onClickView is not
		// involved.
		textview_more_set_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A missing "index" key falls back to 0, which is the "新手必知" category.
		index = getIntent().getExtras().getInt("index", 0);
		// Must come after the findViewById calls, because it sets the title text, and before
		// setAdapter, because it creates the map the adapter receives.
		ininData(index);
		listview_help_center.setAdapter(new HelpCenterAdapter(this, map));
	}

	// Keys hold the questions first, followed by their answers in the same order.
	private void ininData(int position) {
		// A new map on every call keeps entries from an earlier category from carrying over into
		// this one.
		map = new HashMap<String, String>();
		map.clear();

		// Example for position 3: the five questions use keys "0" to "4" and the answers use "5"
		// to "9". Adding the question count 5 to a question key gives its answer, so question "2"
		// on transfer rules pairs with answer "7".
		switch (position) {
		case 0:
			textView_main_tab_title.setText("新手必知");
			map.put("0", "天马系列产品有哪些？");
			map.put("1", "是否可以提前收回出借的本金？");
			map.put("2", "什么是履约保证保险？");
			map.put(
							"3",
							"天马系列产品是星辰理财与天安财险联合推出的P2P产品"
									+ "\n天马速盈：短期产品。\n天马稳盈：中期产品。\n天马超盈：长期高收益产品");
			map.put("4", "可以，可以通过债权转让的方式提前收回本金 ");
			map.put("5", "履约保证保险是指天安财险向星辰理财平台出借人（即债权人）承诺，如果借款人（即债务人）不按照合同约定或法律的规定履行义务，则由保险公司承担赔偿责任的一种保险形式，从而全额保障出借人的投标风险。");
			break;

		case 1:
			textView_main_tab_title.setText("产品介绍");
			map.put("0", "什么是散标？");

			map.put("1", "什么是债权转让？");
			map.put("2", "散标是平台实地认证标的统称，主要特点是项目金额小，期限短，风险低。");
			map.put("3",
							"债权转让是指在不改变借款协议的基础上，原债权人（转让人）将债权转让给第三方（受让人）的行为。转让人通过转出债权，实现债权的提前变现；受让人接受债权之后成为新债权人，享受债权剩余期限的收益。");
			break;

		case 2:
			textView_main_tab_title.setText("散标债权");
			map.put("0", "保马系列产品有哪些？");
			map.put("1", "天马系列产品有哪些？");
			map.put("2", "产品的还款方式有哪些？");
			map.put("3", "收益信息和还款时间");
			map.put("4", "收到还款后可以立刻投标吗？");
			map.put("5", "项目满标成功需要多久？");
			map.put("6", "从什么时间开始计算利息？");
			map.put("7", "投标为什么会失败");
			// The answers here start at "8" because this category has eight questions. Answer "8"
			// goes with question "0", and answer "15" goes with question "7".
			map.put(
							"8",
							"保马系列产品是天安财险承保的P2P产品\n保马速盈：短期产品。 \n保马稳盈：中期产品。\n保马超盈：长期高收益产品。");
			map.put(
							"9",
							"天马系列产品是星辰理财与天安财险联合推出的P2P产品\n天马速盈：短期产品。\n天马稳盈：中期产品。\n天马超盈：长期高收益产品。");
			map.put("10", "散标项目主要还款方式为先息后本、等额本息和到期一次性还本付息的三种方式，还款间隔一般为月或季度。");

			map.put(
							"11",
							"关于收益信息及回款日期，可在标的满标放款后，在【我的账户】-【散标债权】-【回款中】的“借款协议”中查看还款计划表。");

			map.put("12", "可以，建议出借人在收到回款后及时地进行再次投标，避免资金站岗导致收益受损，从而确保收益的最大化。");

			map.put(
							"13",
							"散标项目的投标页面，已展示项目的“剩余时间”，如在该期间内未满标可能会出现流标，流标后系统将自动把您投标的资金退还至您的账户余额。");
			map.put(
							"14",
							"散标标的工作日17:30前满标当日放款成功开始计息，周末期间在15:30前满标放款成功开始计息，节假日请以平台公告为准。");
			map.put("15",
							"投标失败可能源于以下几种原因： 1.网络或设备状况异常，请调整重试；"
									+ " 2.账户余额不足，需要充值或调整投标金额；"
									+ " 3.其他出借人先于您完成投标导致的可投金额不足。");
			break;
		case 3:
			textView_main_tab_title.setText("债权转让");
			map.put("0", "是否可以提前收回出借的本金？");
			map.put("1", "什么是债权转让？");
			map.put("2", "债权转让有哪些规则？");
			map.put("3", "请问债权转让收费吗？");
			map.put("4", "购买转让债权的收益如何？");
			map.put("5", "是，可以通过债权转让的方式提前收回本金 。");
			map.put("6", "债权转让是指在不改变借款协议的基础上，原债权人（转让人）将债权转让给第三方（受让人）的行为。转让人通过转出债权，实现债权的提前变现；受让人接受债权之后成为新债权人，享受债权剩余期限的收益。");
			// Each rule is one string joined with "\n", so it stays a single entry and shows as
			// several lines in one answer.
			map.put("7", "符合下述条件的已购项目即为可转让债权，显示在我的账户——散标债权—债权转让——可转让中：\n"
							+"(1) 转让人持有债权金额不得低于1000元；\n"+"(2) 转让人持有时间≥90天；\n"
							+"(3) 转让人持有债权为还款日后5天并且距离下一还款日>5天；\n"
							+"(4) 债权只可转让一次。\n"
							+"债权接手人需满足以下条件：\n"
							+"(1) 接手人必须为已经在星辰理财平台投标过的老用户；\n"
							+"(2) 接手人对于转让债权需全额接手；\n"
							+"(3) 接手人接手转让标的时需一次性付清转让人应得本息。");
			map.put("8", "您好，目前债权转让服务费用以官网公示为准。");
			map.put("9", "转让债权仍然按照原始债权的年利率、还款方式计算，此外，与普通债权相比，购买转让债权不需要等待标的满标及放款等环节，接手后及时计息生效。");
			break;
		case 4:
			textView_main_tab_title.setText("登录注册");
			map.put("0", "我忘记了登录名，能找回吗？");
			map.put("1", "登录时忘记了密码怎么办？");
			map.put("2", "为什么要身份认证？");
			map.put("3", "您的登陆名就是您注册时填写的手机号码，请您尝试登陆。如果您的账号已完成身份认证，您可以联系客服（4000-000-000），并提交个人身份证明，来找回登录名。");
			map.put("4", "在登录界面点击“忘记密码”，使用您注册时的手机号获取验证码，输入验证码并设定新密码确定即可。");
			map.put("5", "为了保障用户的账户及资金安全，需要对平台的所有用户（包括出借人和借款人）进行身份验证。身份验证的目的是验证用户所绑定的账户是否属于本人，确保账户中的资金只可被提现到用户本人的银行卡中。当用户借款、提现或维权时，平台都将核实身份信息。");
			break;
		case 5:
			textView_main_tab_title.setText("身份验证");
			map.put("0", "认证成功后，是否可以更改证件号码？");
			map.put("1", "身份证号码是正确的，但是总是认证失败，怎么办？");
			map.put("2", "实名认证主要是为了确认出借人的身份以及保证注册信息的有效性与合法性，因而已进行实名认证后无法修改。");
			map.put("3", "因平台的身份信息认证是以公安系统登记的且可查询到的数据进行认证，如果您变更过户籍，若公安系统未更新您的户籍信息可能会造成认证失败，建议您与变更后的户籍所在地联系更新您的户籍信息后再进行身份信息认证。");
			break;
		case 6:
			textView_main_tab_title.setText("充值");
			map.put("0", "充值流程是什么？");
			map.put("1", "账户中心－点击充值按钮－输入充值金额—在包商银行存管充值页面 －输入手机验证码－输入交易密码－确认充值");
			break;
		case 7:
			textView_main_tab_title.setText("提现");
			map.put("0", "提现流程是什么？");
			map.put("1", "账户中心－点击提现按钮－输入提现金额—在包商银行存管提现页面－输入手机验证码－输入交易密码－确认提现");
			break;
		case 8:
			textView_main_tab_title.setText("优惠券");
			map.put("0", "优惠券分为哪几种？");
			map.put("1", "如何获得优惠券？");
			map.put("2", "购买失败优惠券会退回吗？");
			map.put("3", "星辰理财平台共有三种优惠券。分别为：抵扣券，两种满减券和现金券。\n" +
							"1.抵扣券：投标时，您可以使用抵扣券抵扣与其面值对等的投标金额。 \n" +
							"2.满减券1：当单笔投标满一定投标金额条件时，出借人实际付款时，将减免与满减券面值对等的金额。 \n" +
							"3.满减券2：当单笔投标大于不同档次金额时，按比例减免不同额度的资金。 \n" +
							"4.现金券：在有效期内兑换现金券，直接转为账户余额，可提现。");
			map.put("4", "用户通过平台活动奖励获得优惠券。");
			map.put("5", "购买产品失败后，优惠券将退回您的账户中");
			break;
		case 9:
			textView_main_tab_title.setText("风险控制措施");
			map.put("0", "什么是履约保证保险？");
			map.put("1", "什么是责任保险？");
			map.put("2", "IPC小微金融服务体系");

			map.put("3", "履约保证保险是指天安财险向星辰理财平台出借人（即债权人）承诺，如果借款人（即债务人）不按照合同约定或法律的规定履行义务，则由保险公司承担赔偿责任的一种保险形式，从而全额保障出借人的投标风险。");
			map.put("4", "资产推荐方投保职业责任保险，在债权业务发生审核不力或者没有做好贷后管理等情况下，借款人未能归还借款本金和利息，由资产推荐方向保险公司进行职业责任保险的索赔，由保险公司向投资人进行赔付。");
			map.put("5", "德国国际项目咨询公司(简称IPC公司)是一家专门为以微小企业贷款业务为主的银行提供一体化咨询服务(即传统的咨询服务与承担项目实施的管理责任相结合)的公司。星辰理财线下团队都是拥有多年IPC银行级风控经验的客户经理，从借款源头控制风险，保障出借人的本息安全。");
			break;
		case 10:
			textView_main_tab_title.setText("资金存管银行");
			map.put("0", "为什么要进行资金存管银行开户？");

			map.put("1", "开户流程？");

			map.put("2", "银行存管，顾名思义，就是在银行开设出借人与借款人的账户，由银行来存管出借人与借款人的资金，而平台只负责撮合需求，管理交易，并根据信息匹配结果发出交易指令。"
							+ "星辰理财和包商银行合作的资金存管，通过资金存管系统，实现用户资金与平台资金隔离管理，为用户资金建立一道保护屏障。");

			map.put("3", "点击开通包商银行资金存管账户－跳转到包商银行资金存管页面－绑定银行卡－设置开户交易密码－开户成功");
			break;
		case 11:
			textView_main_tab_title.setText("风险金");
			map.put("0", "什么是风险金担保制度？");

			map.put("1", "星辰理财每笔借款业务预先提出一定比例的的风险金（风险金），对违约借款先行赔付，进一步保障出借人利益。");
			break;

		// Any other position leaves the map empty and the title text unchanged, so the list shows
		// no rows.
		default:
			break;
		}
	}

	/**
	 * Left empty, so this screen takes no action on this base-class callback.
	 */
	@Override
	protected void onClickView(View v) {

	}

	/**
	 * Also empty, so no response data is used here, and every text on this screen comes from
	 * ininData.
	 */
	@Override
	public void onResponseResult(List<ResultBase> response, int action, int resultCode, int index) {

	}
}
