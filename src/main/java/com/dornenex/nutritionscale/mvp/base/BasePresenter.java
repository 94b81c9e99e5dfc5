/*
 * Keeps the attached view in a weak reference, so mViewRef.get() can yield null after detachView
 * or after the view is collected.
 */
package com.dornenex.nutritionscale.mvp.base;

import java.lang.ref.WeakReference;

public class BasePresenter<T> {

   protected WeakReference<T> mViewRef;

   public void attachView(T view) {
       mViewRef = new WeakReference<T>(view);
   }

   public void detachView() {
       if (mViewRef != null) {
           mViewRef.clear();
       }

   }




}
