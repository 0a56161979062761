package com.teltenia.ui.toastresult;

public final class R {

	public static final class mipmap {
		public static final int action_fail = 0x7f030001;
		public static final int action_success = 0x7f030002;
	}

	public static final class color {
		public static final int alpha_black_50 = 0x7f0d0009;
	}

	public static final class dimen {
		public static final int JDToastCornerRadius = 0x7f0a0015;
	}

	public static final class layout {
		public static final int toast_result = 0x7f04010a;
	}

	public static final class id {
		public static final int img = 0x7f0f0012;
		public static final int info = 0x7f0f0118;
		public static final int toast_pane = 0x7f0f025c;
	}
	
}
