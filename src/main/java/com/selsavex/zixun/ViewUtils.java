package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 视图工具类
 */
public class ViewUtils {

    // ========= SET TRANSITION ALPHA ==========

    /**
     * 存储 transition 之前 {@link View} 真实的透明度
     *
     * @param view 视图
     */
    public void saveTransitionAlpha(View view) {
        // Only the first call stores a value, so repeated saves keep the alpha from before the
        // transition started.
        if (view.getTag(ZixunLibrary.save_non_transition_alpha) == null) {
            view.setTag(ZixunLibrary.save_non_transition_alpha, view.getAlpha());
        }
    }

    /**
     * 重置 transition 保存的透明度
     *
     * @param view 视图
     */
    public void clearSavedAlpha(View view) {
        // The saved alpha is kept while the view is not VISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(ZixunLibrary.save_non_transition_alpha, null);
        }
    }

    /**
     * 获取 转化之后的 {@link View} 的 alpha 值。默认情况下，返回当前 {@link View}的 alpha 值。
     * 如果调用{@link #saveTransitionAlpha(View)}，则返回分数 view 的 alpha。（i.e.，当前alpha除以保存的alpha）
     *
     * @param view 视图
     * @return alpha值
     */
    public float getTransitionAlpha(View view) {
        Float savedAlpha = (Float) view.getTag(ZixunLibrary.save_non_transition_alpha);
        if (savedAlpha != null) {
            // Example: saved 0.8 and current 0.4 give 0.5.
            return view.getAlpha() / savedAlpha;
        }
        return view.getAlpha();
    }

    /**
     * 如果保存透明度，将 {@link View} alpha 设置为 {@code alpha * savedAlpha}
     * 否则，直接设置alpha值
     *
     * @param view  视图
     * @param alpha 透明度
     */
    public void setTransitionAlpha(View view, float alpha) {
        Float savedAlpha = (Float) view.getTag(ZixunLibrary.save_non_transition_alpha);
        if (savedAlpha != null) {
            // Inverse of getTransitionAlpha: setting 0.5 with saved 0.8 gives a view alpha of 0.4.
            view.setAlpha(alpha * savedAlpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    // ========= SET TRANSITION VISIBILITY ==========

    public static boolean viewFlagsFieldFetched;
    public static Field viewFlagsField;
    /**
     * 设置具体 {@link View} 的可见性
     *
     * @param view     视图View
     * @param modeMask 系统标识
     */
    public void setTransitionVisibility(View view, int modeMask) {
        // The field lookup runs once and is cached in static fields. If the field is not found,
        // later calls do nothing.
        if (!viewFlagsFieldFetched) {
            try {
                Field field = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = field;
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // ignore
            }
            viewFlagsFieldFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                // Clears the bits in 0x0C and ORs in modeMask as given, so modeMask should only
                // carry bits inside 0x0C or it overwrites other flags.
                int viewFlags = viewFlagsField.getInt(view);
                // 0x0C 为可见性标志位
                viewFlagsField.setInt(view, (viewFlags & ~0x0C) | modeMask);
            } catch (IllegalAccessException e) {
                // ignore
            }
        }
    }

    // ========= SET FRAME ==========

    public static boolean setFrameMethodFetched;
    public static Method setFrameMethod;

    /**
     * 反射 {@link View#setFrame(int, int, int, int)} 方法，用以调整 {@link View} 大小
     *
     * @param view   视图
     * @param left   左边界
     * @param top    上边界
     * @param right  右边界
     * @param bottom 下边界
     */
    public void invokeSetFrame(View view, int left, int top, int right, int bottom) {
        // If setFrame cannot be found, this call does nothing.
        fetchSetFrameMethod();
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
                // setFrameMethod has been set to accessible
            } catch (InvocationTargetException e) {
                // An exception thrown by setFrame itself is rethrown unchecked, with its original
                // cause.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * 获取 {@link View#setFrame(int, int, int, int)} 方法
     */
    @SuppressLint("PrivateApi")
    public final void fetchSetFrameMethod() {
        // Marked as fetched even when the lookup fails, so it is never retried.
        if (!setFrameMethodFetched) {
            try {
                Method method = View.class.getDeclaredMethod("setFrame", int.class, int.class, int.class, int.class);
                setFrameMethod = method;
                method.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // ignore
            }
            setFrameMethodFetched = true;
        }
    }

    // ========= TRANSFORM MATRICES ==========

    /**
     * 递归计算从局部坐标到视图父坐标的变换矩阵。如果视图的父级也是视图，则递归计算父级的矩阵数，依此类推，直到到达某个堆栈视图，其父级不是视图（或为null）
     *
     * @param view   视图View
     * @param matrix 堆叠矩阵
     */
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        // Recursion reaches the outermost view first, so its translation is applied first and this
        // view's own matrix last. Example: root at left 0, scrolled by 4, child at left 10: local
        // x 0 maps to 6.
        ViewParent parentView = view.getParent();
        if (parentView instanceof View) {
            View parent = (View) parentView;
            transformMatrixToGlobal(parent, matrix);
            matrix.preTranslate(-parent.getScrollX(), -parent.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    /**
     * 递归计算从父坐标到局部坐标的转换矩阵。这是一种修改，以从父坐标转换为当前视图的坐标。
     *
     * @param view   视图
     * @param matrix 堆叠矩阵
     */
    public void transformMatrixToLocal(View view, Matrix matrix) {
        // Mirrors transformMatrixToGlobal by post-multiplying inverses in reverse order. A view
        // matrix that cannot be inverted is skipped, so the result is then not an exact inverse.
        ViewParent parentView = view.getParent();
        if (parentView instanceof View) {
            View parent = (View) parentView;
            transformMatrixToLocal(parent, matrix);
            matrix.postTranslate(parent.getScrollX(), parent.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverse = new Matrix();
            if (viewMatrix.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }
}
