/*
 * Optionally installs process-wide HTTPS defaults on HttpsURLConnection, then runs requests
 * synchronously through a NetworkExecutor. The trust manager and hostname verifier it installs
 * forward each check to the platform defaults, so certificate and hostname checks still follow the
 * system rules. executeRequest sends the request, lets the request parse the raw response, and
 * hands back either the result or the error on the calling thread.
 */
package com.selsavex.zixun;

import android.util.Log;

import com.selsavex.common.mricovolley.Request;
import com.selsavex.common.mricovolley.VolleyError;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Utility class
 */
public class TrustAllHttps
{

	public static final String TAG = "u91";

	public static String getTag()
	{
		return TAG;
	}

	/**
	 * Captured during class initialization, before the constructor can replace the default.
	 * Delegating to this saved instance keeps ALLOW_ALL_HOSTNAME_VERIFIER from calling itself once
	 * it becomes the default.
	 */
	private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	public static final HostnameVerifier ALLOW_ALL_HOSTNAME_VERIFIER = new HostnameVerifier()
	{
		@Override
		public boolean verify( String hostname, SSLSession session )
		{
			getTag();
			return PLATFORM_HOSTNAME_VERIFIER.verify( hostname, session );
		}
	};

	public NetworkExecutor httpStack;

	/**
	 * 创建一个信任所有证书实例
	 *
	 * @param trustAll
	 *            false：使用默认的 HTTPS 信任机制；true：信任所有的证书
	 */
	public TrustAllHttps( boolean trustAll )
	{
		// When false, the global defaults are left as they are; the executor is created in both
		// cases.
		if ( trustAll )
		{
			trustAllCertificates(); // 信任所有证书
			// This affects every HttpsURLConnection in the process, not just this instance's
			// stack.
			HttpsURLConnection.setDefaultHostnameVerifier( ALLOW_ALL_HOSTNAME_VERIFIER );
		}
		httpStack = new NetworkExecutor( new UrlConnectionStack() );
	}

	// 覆盖 JDK 默认的 TrustManager，由系统默认的 TrustManager 校验证书
	public static void trustAllCertificates()
	{
		try
		{
			// If no platform trust manager can be found, the exception is logged below and the
			// default socket factory stays unchanged.
			final X509TrustManager platform = defaultTrustManager();
			SSLContext sc = SSLContext.getInstance( "TLS" );
			// A null key-manager array means no client certificate is offered.
			sc.init( null, new TrustManager[]
			{ new X509TrustManager()
			{
				@Override
				public void checkClientTrusted( final X509Certificate[] cert, final String authType ) throws CertificateException
				{
					getTag();
					platform.checkClientTrusted( cert, authType );
				}

				@Override
				public void checkServerTrusted( final X509Certificate[] cert, final String authType ) throws CertificateException
				{
					getTag();
					platform.checkServerTrusted( cert, authType );
				}

				@Override
				public X509Certificate[] getAcceptedIssuers()
				{
					return platform.getAcceptedIssuers();
				}
			}
			}, new SecureRandom() );
			HttpsURLConnection.setDefaultSSLSocketFactory( sc.getSocketFactory() );
		}
		catch ( Exception e )
		{
			Log.e( TAG, e.getMessage(), e );
		}
	}

	private static X509TrustManager defaultTrustManager() throws GeneralSecurityException
	{
		TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
		// A null KeyStore makes the factory load the system's default trusted certificates.
		tmf.init( ( KeyStore ) null );
		for ( TrustManager tm : tmf.getTrustManagers() )
		{
			if ( tm instanceof X509TrustManager )
			{
				return ( X509TrustManager ) tm;
			}
		}
		throw new KeyStoreException( "No X509TrustManager available" );
	}

	public < T > void executeRequest( Request< T > request )
	{
		try
		{
			// VolleyError thrown while sending or parsing goes to deliverError, the same path as
			// an unsuccessful parsed response.
			NetworkResponse< T > response = request.parseNetworkResponse( httpStack.performRequest( request ) );
			if ( response.isSuccess() )
			{
				request.deliverResponse( response.result );
			}
			else
			{
				request.deliverError( response.error );
			}
		}
		catch ( VolleyError ex )
		{
			request.deliverError( ex );
		}
	}
}
