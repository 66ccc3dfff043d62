/*
 * Draws a list of Effect objects around its own content, and keeps itself animated on a host View
 * through an Attacher. draw lets each effect paint underneath in insertion order, draws the base
 * content, then lets each effect paint an overlay in reverse order. While the host is attached to
 * a window, Attacher invalidates this drawable on every animation frame.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EffectView
  extends BaseView
{
  public List<Effect> effects = new ArrayList();
  
  public EffectView(Context context)
  {
    super(context);
  }
  
  /**
   * A null effect is ignored. onAttach runs before the effect joins the list, and this is returned
   * so calls can be chained.
   */
  public EffectView addEffect(Effect effect)
  {
    if (effect == null) {
      return this;
    }
    effect.onAttach(this);
    this.effects.add(effect);
    return this;
  }
  
  public EffectView addEffects(Effect... effects)
  {
    if ((effects != null) && (effects.length != 0))
    {
      int i = effects.length;
      for (int j = 0; j < i; j++) {
        addEffect(effects[j]);
      }
    }
    return this;
  }
  
  /**
   * Each call makes a new Attacher; the caller keeps it in order to call detach later.
   */
  public EffectView.Attacher attachTo(View view)
  {
    EffectView.Attacher attacher = new EffectView.Attacher();
    attacher.attach(view, this);
    return attacher;
  }
  
  @Override
  public void draw(Canvas canvas)
  {
    // Underlays run first to last before super.draw and overlays last to first after it, so the
    // first effect added wraps the others from the outside.
    for (int i = 0; i < this.effects.size(); i++) {
      ((Effect)this.effects.get(i)).draw(canvas, this.alphaSource, this.offsetX, this.offsetY, this.scale);
    }
    super.draw(canvas);
    for (int i = this.effects.size() - 1; i >= 0; i--) {
      ((Effect)this.effects.get(i)).drawOverlay(canvas);
    }
  }
  
  @Override
  public int getAlpha()
  {
    return this.alphaSource.getAlpha();
  }
  
  public static class Attacher
  {
    public boolean attached = false;
    
    public EffectView view;
    
    public View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener()
    {
      @Override
      public void onViewAttachedToWindow(final View attachedView)
      {
        EffectView.Attacher.this.attached = true;
        // The runnable posts itself again each frame and stops once attached turns false or detach
        // has cleared view.
        ViewUtil.postOnAnimation(attachedView, new Runnable()
        {
          @Override
          public void run()
          {
            if ((!EffectView.Attacher.this.attached) || (EffectView.Attacher.this.view == null)) {
              return;
            }
            attachedView.invalidateDrawable(EffectView.Attacher.this.view);
            ViewUtil.postOnAnimation(attachedView, this);
          }
        });
      }
      
      @Override
      public void onViewDetachedFromWindow(View detachedView)
      {
        EffectView.Attacher.this.attached = false;
      }
    };
    
    public View v;
    
    public void attach(View target, EffectView effectView)
    {
      // Detaching first means one Attacher tracks at most one host and registers its listener
      // once.
      detach();
      if ((target != null) && (effectView != null))
      {
        this.v = target;
        this.view = effectView;
        // A host that is already attached will not report that past event, so the listener is
        // called directly to start the frame loop.
        if (ViewUtil.isAttachedToWindow(target)) {
          this.listener.onViewAttachedToWindow(target);
        }
        target.addOnAttachStateChangeListener(this.listener);
      }
    }
    
    public void detach()
    {
      this.view = null;
      View current = this.v;
      if (current != null)
      {
        current.removeOnAttachStateChangeListener(this.listener);
        this.v = null;
      }
      this.attached = false;
    }
  }
}
