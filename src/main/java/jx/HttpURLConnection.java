/*
 * Gives a java.net-style HTTP connection over the MIDP Connector API. The method, output flag and
 * headers are only stored until the first stream or response-code request calls connect, which
 * opens the connection once and applies them. The response code is then cached until disconnect
 * resets everything for a fresh open.
 */
package jx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpURLConnection extends URLConnection {
  String url;
  String method = "GET";
  boolean doOut;
  Vector headerKeys = new Vector();
  Vector headerValues = new Vector();

  HttpConnection connection;
  OutputStream out;
  InputStream in;
  int code = -1;

  HttpURLConnection(String u) {
    url = u;
  }

  public void setDoOutput(boolean v) {
    doOut = v;
  }

  public void setRequestMethod(String m) {
    method = m;
  }

  public void setRequestProperty(String k, String v) {
    // Names match case-insensitively; setting one again replaces its value but keeps the first
    // spelling and position. Calls made after connect only change the stored lists.
    for (int i = 0; i < headerKeys.size(); i++) {
      if (((String) headerKeys.elementAt(i)).equalsIgnoreCase(k)) {
        headerValues.setElementAt(v, i);
        return;
      }
    }

    headerKeys.addElement(k);
    headerValues.addElement(v);
  }

  void connect() throws IOException {
    if (connection != null) return;
    // The final true asks for timeout exceptions.
    connection = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
    String m = method;
    // Output with the default GET is sent as POST; any other method is kept as set.
    if (doOut && m.equals("GET")) m = "POST";
    connection.setRequestMethod(m);
    for (int i = 0; i < headerKeys.size(); i++)
      connection.setRequestProperty((String) headerKeys.elementAt(i), (String) headerValues.elementAt(i));
  }

  public OutputStream getOutputStream() throws IOException {
    connect();
    if (out == null) out = connection.openOutputStream();
    return out;
  }

  public int getResponseCode() throws IOException {
    connect();
    // Flushing first sends any buffered request body before the status is read; the code stays
    // cached afterwards.
    if (out != null) out.flush();
    if (code < 0) code = connection.getResponseCode();
    return code;
  }

  public InputStream getInputStream() throws IOException {
    getResponseCode();
    if (in == null) in = connection.openInputStream();
    return in;
  }

  public InputStream getErrorStream() {
    try {
      // Codes below 400 and I/O failures give null; otherwise this is the same stream
      // getInputStream returns.
      return getResponseCode() < 400 ? null : getInputStream();
    } catch (IOException e) {
      return null;
    }
  }

  public void disconnect() {
    // Each close is tried on its own so one failure doesn't leave the others open; the method and
    // headers survive for the next connect.
    try {
      if (out != null) out.close();
    } catch (IOException e) {}
    try {
      if (in != null) in.close();
    } catch (IOException e) {}
    try {
      if (connection != null) connection.close();
    } catch (IOException e) {}
    connection = null;
    out = null;
    in = null;
    code = -1;
  }
}
