package com.veldaza.shop_online.fragment;

/**
 * 已评价: the user's evaluated purchases, listed like the pending ones in
 * EvaluationCenterFragment, with "see", "add evaluation" and "good evaluation" actions per row.
 */
public class HaveEvaluationCenterFragment extends EvaluationCenterFragment {

    /**
     * Implemented by the host; haveprocess is called with the list position whose evaluation
     * changed (-1 when unknown) after the list was reloaded.
     */
    public interface FragmentHaveInteraction {
        void haveprocess(int position);
    }

    @Override
    protected int getListType() {
        return 2;
    }

    @Override
    protected void notifyHost(int position) {
        if (mActivity instanceof FragmentHaveInteraction) {
            ((FragmentHaveInteraction) mActivity).haveprocess(position);
        }
    }
}
