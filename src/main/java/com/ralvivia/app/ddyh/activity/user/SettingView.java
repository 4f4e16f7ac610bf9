package com.ralvivia.app.ddyh.activity.user;

import com.ralvivia.app.ddyh.common.BaseView;

/**
 * View callbacks used by SettingPresenter: the about-us and version-notes pages' contents.
 */
public interface SettingView extends BaseView {
    void onGetAboutUsInfoSucceed(String contents);
    void onGetAboutUsInfoFailed(String message);
    void onGetVersionDescSucceed(String contents);
}
