/*
 * Groups the toolbar's left, center and right ToolBarViewModel items. Its setters only swap
 * references: they send no IToolbarItemUpdate notification and do not check that an item's type
 * matches the slot it is placed in.
 */
package com.calrezo.eacommonframework.common.base.vm;

public class ToolBarBaseViewModel {


    private ToolBarViewModel toolBarLeftViewModel;
    private ToolBarViewModel toolBarCenterViewModel;
    private ToolBarViewModel toolBarRightViewModel;

    /**
     * The constructor stores all three items without checking them, so any of them may be null.
     */
    public ToolBarBaseViewModel(ToolBarViewModel toolBarLeftViewModel, ToolBarViewModel toolBarCenterViewModel, ToolBarViewModel toolBarRightViewModel) {
        this.toolBarLeftViewModel = toolBarLeftViewModel;
        this.toolBarCenterViewModel = toolBarCenterViewModel;
        this.toolBarRightViewModel = toolBarRightViewModel;
    }

    public ToolBarViewModel getToolBarLeftViewModel() {
        return toolBarLeftViewModel;
    }

    public void setToolBarLeftViewModel(ToolBarViewModel toolBarLeftViewModel) {
        this.toolBarLeftViewModel = toolBarLeftViewModel;
    }

    public ToolBarViewModel getToolBarCenterViewModel() {
        return toolBarCenterViewModel;
    }

    public void setToolBarCenterViewModel(ToolBarViewModel toolBarCenterViewModel) {
        this.toolBarCenterViewModel = toolBarCenterViewModel;
    }

    public ToolBarViewModel getToolBarRightViewModel() {
        return toolBarRightViewModel;
    }

    public void setToolBarRightViewModel(ToolBarViewModel toolBarRightViewModel) {
        this.toolBarRightViewModel = toolBarRightViewModel;
    }
}
