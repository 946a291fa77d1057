package com.umeng;

public final class R { 
	private R() {}

	public static final class drawable {
		private drawable() {}

		public static final int umeng_socialize_back_icon = 0x7f0701e7;
		public static final int umeng_socialize_btn_bg = 0x7f0701e8;
		public static final int umeng_socialize_copy = 0x7f0701e9;
		public static final int umeng_socialize_copyurl = 0x7f0701ea;
		public static final int umeng_socialize_delete = 0x7f0701eb;
		public static final int umeng_socialize_edit_bg = 0x7f0701ec;
		public static final int umeng_socialize_menu_default = 0x7f0701ee;
		public static final int umeng_socialize_more = 0x7f0701ef;
		public static final int umeng_socialize_share_music = 0x7f0701f2;
		public static final int umeng_socialize_share_video = 0x7f0701f3;
		public static final int umeng_socialize_share_web = 0x7f0701f4;
	}

	public static final class id {
		private id() {}

		public static final int progress_bar_parent = 0x7f080470;
		public static final int root = 0x7f0804ac;
		public static final int socialize_image_view = 0x7f08052e;
		public static final int socialize_text_view = 0x7f08052f;
		public static final int umeng_back = 0x7f08081e;
		public static final int umeng_del = 0x7f08081f;
		public static final int umeng_image_edge = 0x7f080820;
		public static final int umeng_share_btn = 0x7f080821;
		public static final int umeng_share_icon = 0x7f080822;
		public static final int umeng_socialize_follow = 0x7f080823;
		public static final int umeng_socialize_follow_check = 0x7f080824;
		public static final int umeng_socialize_share_bottom_area = 0x7f080825;
		public static final int umeng_socialize_share_edittext = 0x7f080826;
		public static final int umeng_socialize_share_titlebar = 0x7f080827;
		public static final int umeng_socialize_share_word_num = 0x7f080828;
		public static final int umeng_socialize_titlebar = 0x7f080829;
		public static final int umeng_title = 0x7f08082a;
		public static final int umeng_web_title = 0x7f08082b;
		public static final int webView = 0x7f08086f;
	}

	public static final class layout {
		private layout() {}

		public static final int socialize_share_menu_item = 0x7f0b0208;
		public static final int umeng_socialize_oauth_dialog = 0x7f0b022d;
		public static final int umeng_socialize_share = 0x7f0b022e;
	}

	public static final class string {
		private string() {}

		public static final int app_name = 0x7f10001b;
		public static final int umeng_socialize_sharetodouban = 0x7f1000df;
		public static final int umeng_socialize_sharetolinkin = 0x7f1000e0;
		public static final int umeng_socialize_sharetorenren = 0x7f1000e1;
		public static final int umeng_socialize_sharetosina = 0x7f1000e2;
		public static final int umeng_socialize_sharetotencent = 0x7f1000e3;
		public static final int umeng_socialize_sharetotwitter = 0x7f1000e4;
	}

	public static final class style {
		private style() {}

		public static final int Theme_UMDefault = 0x7f110210;
		public static final int umeng_socialize_popup_dialog = 0x7f110320;
	}
}
