/*
 * Constants for the reader settings: font size bounds, integer ids for backgrounds, typefaces,
 * page modes, spacing presets and speakers, and battery sizes. ReaderSettingDialog matches these
 * ids against its buttons and stores them through IReaderPersistence.
 */
package com.ellania.reader.component.reader.config;

import com.ellania.common.utils.ScreenUtils;

public interface IReaderConfig {

	int DEFAULT_HEADER_TEXTSIZE = 12;
	int DURATION_PAGE_SWITCH = 300;
	int CHAPTER_NAME_MARGIN = 150;
	float RATIO_CHAPTER_CONTENT = 1.2f;

	String TTS_APP_ID = "YOUR_TTS_APP_ID";
	String TTS_API_KEY = "YOUR_TTS_API_KEY";
	String TTS_SECRET_KEY = "YOUR_TTS_SECRET_KEY";

	/**
	 * 字体大小
	 */
	interface FontSize {
		/**
		 * fontBig and fontSmall move one step at a time and clamp to MIN..MAX. DEFAULT is applied
		 * by the default-size checkbox without overwriting the stored size.
		 */
		int MIN = 15;
		int DEFAULT = 18;
		int MAX = 28;
	}

	/**
	 * 阅读背景
	 */
	interface Background {
		int IMAGE_BLUE = 1;
		int IMAGE_PURPLE = 2;
		int DEFAULT = 3;
		int COLOR_BROWN = 4;
		int COLOR_MATCHA = 5;
		/**
		 * NAVY and NIGHT are the backgrounds that selectBg stores as night backgrounds; every
		 * other value is stored as the day background.
		 */
		int COLOR_NAVY = 6;
		int NIGHT = 7;
	}

	/**
	 * 字体设置
	 */
	interface Typeface {
		int DEFAULT = 0;
		int CARTOON = 1;
		int FANTI = 2;
		int SONGTI = 3;
		int QIHEI = 4;
	}


	/**
	 * 翻页模式
	 */
	interface PageMode {
		int SIMULATION = 1;
		int COVER = 2;
		int SLIDE = 3;
		int NONE = 4;
	}

	/**
	 * 字体/行/段间距设置
	 */
	interface Spacing {
		int CROWD = 1;
		int MID = 2;
		int FEW = 3;
		int DEFAULT = 4;
		int CUSTOM = 5;
	}


	/**
	 * 发音人
	 */
	interface Speaker {
		int FEMALE = 0;
		int MALE = 1;
		int DUXY = 3;
		int DUYY = 4;
	}

	/**
	 * 电池样式
	 */
	interface Battery {
		/**
		 * These are computed once through ScreenUtils.dpToPx when Battery is first initialized,
		 * and the int casts drop any fraction.
		 */
		int WIDTH = (int) ScreenUtils.dpToPx(18);
		int HEIGHT = (int) ScreenUtils.dpToPx(9);
		float HEAD = ScreenUtils.dpToPx(2);
		float GAP = ScreenUtils.dpToPx(1.5f);
		float RADIUS = ScreenUtils.dpToPx(1.5f);
	}
}
