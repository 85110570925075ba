/*
 * Sends an HTTP GET with the Apache client and returns the response body as a string. On any
 * failure it returns an empty string: protocol errors are printed and other throwables are logged.
 */
package tamas.gajdo.labyrinthgt;

import android.util.Log;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebService {
	public WebService(){ }
     
    public String getMessage(String MessageUrl){
    String response = "";
    try{
     
    //Get the GET message from the server
    HttpClient httpclient = new DefaultHttpClient();
    HttpGet httpGet = new HttpGet(MessageUrl);
    try{
    ResponseHandler<String> responseHandler = new BasicResponseHandler();
    // BasicResponseHandler throws for status codes of 300 and above, so those responses also leave
    // the result empty.
    response = httpclient.execute(httpGet,responseHandler);
    }catch(ClientProtocolException e){
    e.printStackTrace();
    }finally{
    // Each call builds its own client, so its connections are shut down here whether or not the
    // request succeeded.
    httpclient.getConnectionManager().shutdown();
    }
    }catch(Throwable t){
    //Enables to catch the Exceptions(Errors)
    Log.d("error", "Request failed: " + t.toString());
    }    
    return response;
    }
}
