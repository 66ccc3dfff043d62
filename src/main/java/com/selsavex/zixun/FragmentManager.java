/*
 * Declares the contract for a fragment manager: transactions, back stack, lookup, state checks and
 * lifecycle callbacks, all left abstract. The one concrete behavior is the fragment factory. Each
 * instance holds its own factory and lazily falls back to a single static default shared by every
 * manager.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentManager {
    /**
     * Null means unset. Read it through getFactory rather than directly, since a direct read can
     * still see null.
     */
    public FragmentFactory factory = null;

    /**
     * 默认的FragmentFactory
     */
    public static final FragmentFactory defaultFactory = new FragmentFactory();

    /**
     * 获取Fragment工厂类，用于创建Fragment
     * <p/>
     * 如果没有设置，则使用默认的
     *
     * @return Fragment工厂类
     */
    public FragmentFactory getFactory() {
        // Lazily stores the shared default, so after setFactory(null) the next call restores
        // defaultFactory instead of returning null.
        if (factory == null) {
            factory = defaultFactory;
        }
        return factory;
    }

    /**
     * 设置Fragment工厂类，用于创建Fragment
     *
     * @param factory Fragment工厂类
     */
    public void setFactory(FragmentFactory factory) {
        // Accepts null, which getFactory treats as a fallback to the default.
        this.factory = factory;
    }

    public abstract boolean isStateSaved();

    /**
     * Callbacks for each lifecycle step of a fragment, with separate pre-attach and pre-create
     * hooks ahead of attach and create. Subclasses must implement every method, since none has a
     * body.
     */
    @SuppressWarnings("unused")
    abstract public static class FragmentLifecycleCallbacks {
        public abstract void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context);

        public abstract void onFragmentAttached(FragmentManager fm, Fragment f, Context context);

        public abstract void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState);

        public abstract void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState);

        public abstract void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState);

        /**
         * @param fm      Fragment管理类
         * @param f       Fragment
         * @param outState 状态数据
         */
        public abstract void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState);

        public abstract void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState);

        public abstract void onFragmentStarted(FragmentManager fm, Fragment f);

        public abstract void onFragmentResumed(FragmentManager fm, Fragment f);

        /**
         * @param fm Fragment管理类
         * @param f  Fragment
         */
        public abstract void onFragmentPaused(FragmentManager fm, Fragment f);

        /**
         * @param fm Fragment管理类
         * @param f  Fragment
         */
        public abstract void onFragmentStopped(FragmentManager fm, Fragment f);

        public abstract void onFragmentViewDestroyed(FragmentManager fm, Fragment f);

        public abstract void onFragmentDestroyed(FragmentManager fm, Fragment f);

        public abstract void onFragmentDetached(FragmentManager fm, Fragment f);
    }

    /**
     * Listener with a single no-argument callback, so it carries no detail about what changed.
     */
    @SuppressWarnings("unused")
    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    /**
     * 开启一系列Fragment操作的事务
     *
     * @return FragmentTransactor
     */
    public abstract FragmentTransactor beginTransaction();

    public abstract boolean popBackStackImmediate();

    @SuppressWarnings("unused")
    public abstract void popBackStack(int id, int flags);

    public abstract int getBackStackEntryCount();

    /**
     * 获取所有的Fragment
     *
     * @return 所有Fragment
     */
    public abstract List<Fragment> getFragments();

    @SuppressWarnings("all")
    public abstract Fragment findFragmentByTag(String tag);

    @SuppressWarnings("unused")
    public abstract boolean isDestroyed();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

}
