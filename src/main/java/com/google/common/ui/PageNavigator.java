/*
 * Turns a path into an intent. RouterPathMapEnum supplies a native page, which is either an
 * activity opened directly or a fragment hosted by PageActivity. A path it does not map opens as a
 * web page in PageActivity. showFilterDialog packs the option labels and values into a
 * FilterDialog's arguments, so the single-choice list can be rebuilt after recreation, and keeps
 * the dialog in the static field. A choice comes back as the fragment result "filter". The class
 * also logs the TBS pre-init callbacks.
 */
package com.google.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.base.arouter.RouterPathMapEnum;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import kotlin.Pair;

/**
 * Opens pages by path, holds the dialog on show, and logs the TBS environment's start.
 */
public final class PageNavigator implements QbSdk.PreInitCallback {

    /** The dialog on show. */
    public static DialogFragment dialog;

    /** Opens a path: its native page when RouterPathMapEnum has one, else its web page. */
    public static void openPage(String path) {
        // Matching ignores the query, so "/pages/login/index?from=web" still maps to LOGIN.
        RouterPathMapEnum page = RouterPathMapEnum.getByPath(path);
        Intent intent;
        if (page == null) {
            // The full path, query included, is joined to baseWebUrl; with fixH5Path on, "market"
            // becomes "/market".
            intent = new Intent(Utils.getApp(), PageActivity.class).putExtra(PageActivity.URL, AppConfig.INSTANCE.getFullUrl(path, true));
        } else if (Activity.class.isAssignableFrom(page.getPage())) {
            intent = new Intent(Utils.getApp(), page.getPage());
        } else {
            // A fragment is passed by class name, and PageActivity instantiates it through its
            // fragment factory.
            intent = new Intent(Utils.getApp(), PageActivity.class).putExtra(PageActivity.PAGE, page.getPage().getName());
        }
        ActivityUtils.startActivity(intent);
    }

    /**
     * The market filter dialog: the options of data, value checked; a choice is handed back as the
     * fragment result "filter" (value, label).
     */
    public static DialogFragment showFilterDialog(FragmentManager fm, String value, List<Pair<String, String>> data) {
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (Pair<String, String> option : data) {
            // Each pair is (label, value), so index i in both lists is the same option.
            labels.add(option.getFirst());
            values.add(option.getSecond());
        }
        Bundle args = new Bundle();
        args.putStringArrayList("labels", labels);
        args.putStringArrayList("values", values);
        // indexOf gives -1 when value is not among the options, which leaves no item checked.
        args.putInt("checked", values.indexOf(value));
        FilterDialog dialog = new FilterDialog();
        dialog.setArguments(args);
        dialog.show(fm, "filter");
        PageNavigator.dialog = dialog;
        return dialog;
    }

    public static class FilterDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            ArrayList<String> labels = args.getStringArrayList("labels");
            ArrayList<String> values = args.getStringArrayList("values");
            return new AlertDialog.Builder(requireContext())
                    .setSingleChoiceItems(labels.toArray(new String[0]), args.getInt("checked"), (dialog, which) -> {
                        Bundle result = new Bundle();
                        result.putString("value", values.get(which));
                        result.putString("label", labels.get(which));
                        // The result goes to the manager the dialog was shown in, so a caller must
                        // listen for "filter" on the same fm it passed.
                        getParentFragmentManager().setFragmentResult("filter", result);
                        dismiss();
                    })
                    .create();
        }
    }

    @Override
    public void onCoreInitFinished() {
        LogUtils.dTag("PageNavigator", "onCoreInitFinished");
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        LogUtils.dTag("PageNavigator", "onViewInitFinished isX5=" + isX5);
    }
}
