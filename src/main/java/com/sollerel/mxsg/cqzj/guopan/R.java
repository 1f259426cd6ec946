package com.sollerel.mxsg.cqzj.guopan;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int jz_splash=0x7f020001;
    }
    public static final class id {
        public static final int jz_splash_img=0x7f060001;
        public static final int jz_splash_layout=0x7f060002;
        public static final int webview=0x7f060000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int jz_splash=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        /** Base application theme.
         */
        public static final int AppBaseTheme=0x7f050000;
        /** Application theme.
    */
        public static final int AppTheme=0x7f050001;
        /**主界面弹出对话框样式
     */
        public static final int Theme_Dialog_Custom=0x7f050002;
    }
}
