/*
 * Holds app-wide constants in nested interfaces and classes grouped by feature: paging, ads,
 * updates, verification codes, bookshelf, payment, authentication, comments, and HTTP result and
 * message codes. Most entries are plain values. A few nested classes add lookups: one maps a
 * payment environment string to a code, one maps payment response codes to messages, and one
 * converts between booleans and 1/0 flags.
 */
package com.ellania.common.constant;

import java.util.HashMap;
import java.util.Map;

import com.ellania.R;

public class Constant {

	/**
	 * ----------------------------每页返回条数----------------------------
	 */
	public static int PAGE_SIZE = 20;

	/**
	 * ----------------------------日志开关----------------------------
	 */
	public static final boolean LOG_SWITCH = false;

	/**
	 * ----------------------------安全密文加盐key----------------------------
	 */
	public static final String ENC_TEXT_SAFE_SALT = "ＸＨＨ";

	/**
	 * ----------------------------字符串默认值----------------------------
	 */
	public static final String SEARCH_DEFAULT_VALUE = "-1";

	/**
	 * ----------------------------分类头部信息----------------------------
	 */
	public static final String[][] CLASSIFY_HEADERS = {
            {"labelid", "orderFiled", "filters"},
			{"分类", "排序", "筛选"}
	};

	public static final int DEFAULTVAL = 0;

	// 设置背景图片透明度
	public static final float alpha = 0.5f;
	/*************************** 首页常量**************************/

	/**
	 * ----------------------------首页分类选择----------------------------
	 */
	public static final int FILTRATE_CLASSIFY = R.id.filtrate_classify;

	/**
	 * ----------------------------详情页打赏的阅读记录----------------------------
	 */
	public static final int  READ_FLOWER_NUM = 200;

	/*************************** 广告相关常量**************************/

	/**
	 * ----------------------------广告展示时间----------------------------
	 */
	public static final int AD_TIME = 3;

	/**
	 * ----------------------------广告类型----------------------------
	 */
	public interface adTypeCode {
		int SPLASH_TYPE = 6;
	}

	/*************************** app升级相关常量**************************/

	public interface appUpdateChannel {
		//首页渠道升级
		int HOME_HMI = 0;
		//设置页面渠道升级
		int SETTING_HMI = 1;
	}

	/*************************** 验证码相关常量**************************/

	public interface sceneCode {
		//注册
		int REGISTER = 1;
		//找回密码
		int FIND_PWD = 2;
		//修改密码
		int CHANGE_PWD = 3;
	}

	//书架类型
	public interface BOOK_SHELF_TYPE {
		//书籍类型
		int TYPE_BOOK = 1;
		//分组类型
		int TYPE_GROUP = 2;
	}

	/*************************** 支付相关**************************/
	public interface PayConstants {

		/**
		 * Channel, pay-way and status codes here are boxed Integers; compare them with equals
		 * rather than ==, which compares references.
		 */
		public final static Integer CHANNEL_ANDROID = 1;

		public final static String TYPE_RECHARGE = "2";

		public final static String TYPE_OUT = "1";

		public final static String TYPE_GAIN = "3";

		/**
		 * 微信APP_ID，应用ID
		 */
		public static final String wx_appid = "YOUR_WX_APP_ID";

		/**
		 * 分隔符 “_”
		 */
		public static final String OPT_MOENY_SEPARATOR= "_";

		public interface PayWay {

			/**
			 * 安卓内购
			 */
			public static final Integer ANDROID_INNER = 1;

			/**
			 * 支付宝app支付
			 */
			public static final Integer ALIPAY_APP = 3;

			/**
			 * 微信支付
			 */
			public static final Integer WEICHAT = 4;

		}

		/**
		 * Order statuses run from 0 to 4, with 0 marking a payment exception.
		 */
		public interface OrderStatus {

			/**
			 * 支付异常
			 */
			public static final Integer EXCEPTION = 0;

			/**
			 * 未支付
			 */
			public static final Integer NO_PAY = 1;

			/**
			 * 已经支付
			 */
			public static final Integer HAS_PAY = 2;

			/**
			 * 未核销
			 */
			public static final Integer NO_VERIFY = 3;

			/**
			 * 已核销
			 */
			public static final Integer HAS_VERIFY = 4;

		}

		/**
		 * 苹果内购环境
		 */
		public static class PayEnvironment {

			/**
			 * This is the only string envCode recognises, and the match is exact and
			 * case-sensitive.
			 */
			public static final String IOS_SANDBOX = "Sandbox";

			public static final Integer SANDBOX = 1;

			public static final Integer PRODUCTION = 2;

			/**
			 * Any other input maps to PRODUCTION (2), including null or a lower-case "sandbox".
			 * Calling equals on IKOS_SANDBOX keeps null from throwing.
			 */
			public static final Integer envCode(String envString) {
				return IOS_SANDBOX.equals(envString) ? PayEnvironment.SANDBOX : PayEnvironment.PRODUCTION;
			}

		}

		/**
		 * 支付宝支付响应状态
		 */
		public static class AlipayRespStatus {
			/**
			 * These are the codes returned with a payment result; STATUS_MSG_MAP turns each one
			 * into a user message.
			 */
			public static final Integer OK = 9000;
			public static final Integer EXECUTEING = 8000;
			public static final Integer FAIL = 4000;
			public static final Integer REPET = 5000;
			public static final Integer CANCEL = 6001;
			public static final Integer NETWORK_FAIL = 6002;
			public static final Integer NO_RESULT = 6004;

			/**
			 * Looked up by response code; a code missing from the block below, such as 4001, gives
			 * null.
			 */
			public static final Map<Integer, String> STATUS_MSG_MAP = new HashMap<>();

			static {
				STATUS_MSG_MAP.put(Constant.PayConstants.AlipayRespStatus.OK, "支付成功！");
				STATUS_MSG_MAP.put(Constant.PayConstants.AlipayRespStatus.EXECUTEING, "正在处理中！");
				STATUS_MSG_MAP.put(Constant.PayConstants.AlipayRespStatus.FAIL, "支付失败！");
				STATUS_MSG_MAP.put(Constant.PayConstants.AlipayRespStatus.REPET, "重复请求！");
				STATUS_MSG_MAP.put(Constant.PayConstants.AlipayRespStatus.CANCEL, "用户取消！");
				STATUS_MSG_MAP.put(Constant.PayConstants.AlipayRespStatus.NETWORK_FAIL, "网络连接出错！");
				STATUS_MSG_MAP.put(Constant.PayConstants.AlipayRespStatus.NO_RESULT, "支付结果未知，稍后通知！");
				// HashMap accepts a null key, so get(null) returns this fallback message, while
				// unknown non-null codes still return null.
				STATUS_MSG_MAP.put(null, "支付异常！");
			}
		}

	}

	/*************************** 认证相关**************************/
	public static class AuthConstants {

		public interface AuthChannel {

			/**
			 * Android认证渠道
			 */
			public static final Integer ANDROID = 3;

			/**
			 * IOS认证渠道
			 */
			public static final Integer IOS = 4;

		}

		public interface AuthWay {

			/**
			 * 姓名认证
			 */
			public static final Integer NAME = 1;

			/**
			 * 手机号码认证
			 */
			public static final Integer PHONE = 2;

			/**
			 * QQ认证
			 */
			public static final Integer QQ = 3;

			/**
			 * 微信认证
			 */
			public static final Integer WEICHAT = 4;

		}

		public interface UserType {

			/**
			 * 普通用户
			 */
			public static final Integer NORMAL = 1;

			/**
			 * 微信用户
			 */
			public static final Integer WEICHAT = 2;

			/**
			 * QQ用户
			 */
			public static final Integer QQ = 3;

		}

	}

	/**
	 * Converts between Boolean, Integer and String forms of the 1/0 yes/no flags.
	 */
	public static class YesOrNo {

		public static final Integer YES = 1;

		public static final Integer NO = 0;

		public static final String YES_S = "1";

		public static final String NO_S = "0";

		public static Integer intValue(Boolean bool) {
			// Unboxes bool, so a null Boolean throws NullPointerException; strValue behaves the
			// same way.
			return bool ? YES : NO;
		}

		public static String strValue(Boolean bool) {
			return bool ? YES_S : NO_S;
		}

		public static boolean bool(Integer arg) {
			// YES.equals tolerates null: bool(null) is false, and so is any value other than 1,
			// such as 2.
			return YES.equals(arg);
		}

		public static boolean bool(String arg) {
			// Only "1" and the exact lower-case "true" give true; "TRUE", "yes" or null give
			// false.
			return YES_S.equals(arg) || "true".equals(arg);
		}
	}

	/**
	 * Channels and reply types reuse the same digit strings, so "2" means the book-comment channel
	 * or a long-review reply depending on which field it is compared with.
	 */
	public static class CommentReply {
		
		/**
		 * 对书籍章节评论
		 */
		public static final String CHANNELCOMMENTINFO = "3";
		
		/**
		 * 对书籍评论
		 */
		public static final String CHANNELCOMMENTLIST = "2";
		
		/**
		 * 对书籍信息
		 */
		public static final String CHANNELINFO = "1";

		/**
		 * 	短读文章
		 */
		public static final String CHANNELCOMMENT_SHORTREAD = "4";
		
		/**
		 * 回复类型长评
		 */
		public static final String TYPELONG = "2";
		
		/**
		 * 回复类型回复
		 */
		public static final String TYPEREPLE = "3";
		
		/**
		 * 回复类型短评
		 */
		public static final String TYPESHORT = "1";
		
	}

	/**
	 * Codes 0, 1, 2 and 401 hold the same numbers as CODE_FAILURE, CODE_SUCCESS, CODE_REPET and
	 * UNAUTHORIZED in RespCodeConstants.
	 */
	public interface HttpResponseCode {
		//错误
		int CODE_FAILURE = 0;

		//成功
		int CODE_SUCCESS = 1;

		//重复
		int CODE_REPET = 2;

		// 敏感词
		int CODE_SENSITIVE = 4;

		//无登录
		int CODE_NOLOGIN = 401;

		int CODE_NODATA = 3;

		int CODE_WAIT = 10;

	}

	/*************************** 消息推送相关**************************/
	public interface MessageType {

		/**
		 * 系统消息
		 */
		public static final Integer SYSTEM_MESSAGE = 1;

		/**
		 * 阶段完结消息
		 */
		public static final Integer STAGE_FINISH_MESSAGE = 2;

		/**
		 * 阶段发布消息
		 */
		public static final Integer STAGE_PUBLISH_MESSAGE = 3;

		/**
		 * 故事更新消息
		 */
		public static final Integer STORY_UPDATE_MESSAGE = 4;

	}

	public interface storyType{
		int SHORT_STORY = 1;
		int LONG_STORY = 2;
	}

	public interface isfree{
		int NO_FREE = 0;
		int FREE = 1;
	}

	public interface sexCode{
		int WOMAN = 0;
		int MAN_CODE = 1;
	}

	public interface VoteCode{
		int CHANNEL_SA = 1;
		int CHANNEL_SINFO = 2;
	}

	/**
	 * 编辑状态
	 */
	public interface EditorStatus{
		/**
		 * 选中
		 */
		int SELECTED = 1;
		/**
		 * 未选中
		 */
		int NOSELECTED = 0;
	}

	public static final int CORNER_PX_TOPRIGHT = 0;
	public static final int MARGIN = 0;

	public interface ChannelType {

		Integer HE = 1;

		Integer SHE = 2;

		/**
		 * 其他
		 */
		Integer OTHER = 3;

	}




}
