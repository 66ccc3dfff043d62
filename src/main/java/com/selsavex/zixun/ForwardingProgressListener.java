package com.selsavex.zixun;

public abstract class ForwardingProgressListener<I, O> extends ProgressCallback<I>
{
	/**
	 * Final, so the relay target is fixed at construction; getListener returns this same
	 * reference.
	 */
	public final ResultListener<O> listener;

	public ForwardingProgressListener( ResultListener<O> listener )
	{
		this.listener = listener;
	}

	@Override
	public void onComplete()
	{
		listener.onComplete();
	}

	@Override
	public void onFailure( Throwable e )
	{
		listener.onFailure( e );
	}

	@Override
	public void onProgress( float progress )
	{
		listener.onProgress( progress );
	}

	public ResultListener<O> getListener()
	{
		return listener;
	}
}
