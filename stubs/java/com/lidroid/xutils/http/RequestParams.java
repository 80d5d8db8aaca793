// Stand-in for xUtils' RequestParams: a small working replacement, not the real library.
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Query and body parameters, headers and files of one request. getEntity() gives the body:
 * the set entity, else multipart when a file or stream was added, else a url-encoded form.
 */
public class RequestParams {

    /** A header, and whether it replaces earlier headers of the same name. */
    public static class HeaderItem {
        public final boolean overwrite;
        public final Header header;

        public HeaderItem(Header header, boolean overwrite) {
            this.header = header;
            this.overwrite = overwrite;
        }
    }

    /** A file or stream part of a multipart body. */
    private static class FilePart {
        final String name;
        final File file;
        final InputStream stream;
        final String fileName;
        final String mimeType;

        FilePart(String name, File file, InputStream stream, String fileName, String mimeType) {
            this.name = name;
            this.file = file;
            this.stream = stream;
            this.fileName = fileName;
            this.mimeType = mimeType;
        }
    }

    private String charset = "UTF-8";
    private String contentType;
    private HttpEntity bodyEntity;
    private final List<HeaderItem> headers = new ArrayList<HeaderItem>();
    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final List<FilePart> fileParams = new ArrayList<FilePart>();

    public RequestParams() {
    }

    public RequestParams(String charset) {
        if (charset != null && charset.length() > 0) {
            this.charset = charset;
        }
    }

    public String getCharset() {
        return charset;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void addHeader(Header header) {
        headers.add(new HeaderItem(header, false));
    }

    public void addHeader(String name, String value) {
        addHeader(new BasicHeader(name, value));
    }

    public void addHeaders(List<Header> headers) {
        for (Header h : headers) {
            addHeader(h);
        }
    }

    public void setHeader(Header header) {
        headers.add(new HeaderItem(header, true));
    }

    public void setHeader(String name, String value) {
        setHeader(new BasicHeader(name, value));
    }

    public void setHeaders(List<Header> headers) {
        for (Header h : headers) {
            setHeader(h);
        }
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(NameValuePair nameValuePair) {
        queryStringParams.add(nameValuePair);
    }

    public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
        queryStringParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(NameValuePair nameValuePair) {
        bodyParams.add(nameValuePair);
    }

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        bodyParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(String key, File file) {
        addBodyParameter(key, file, file.getName(), null);
    }

    public void addBodyParameter(String key, File file, String fileName) {
        addBodyParameter(key, file, fileName, null);
    }

    public void addBodyParameter(String key, File file, String fileName, String mimeType) {
        fileParams.add(new FilePart(key, file, null, fileName, mimeType));
    }

    public void addBodyParameter(String key, InputStream stream, long length, String fileName) {
        addBodyParameter(key, stream, length, fileName, null);
    }

    public void addBodyParameter(String key, InputStream stream, long length, String fileName, String mimeType) {
        // The stream is read to its end when the body is built, so the length is not needed.
        fileParams.add(new FilePart(key, null, stream, fileName, mimeType));
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    public List<HeaderItem> getHeaders() {
        return headers;
    }

    public HttpEntity getEntity() {
        if (bodyEntity != null) {
            return bodyEntity;
        }
        try {
            if (!fileParams.isEmpty()) {
                return buildMultipart();
            }
            if (!bodyParams.isEmpty()) {
                UrlEncodedFormEntity form = new UrlEncodedFormEntity(bodyParams, charset);
                if (contentType != null) {
                    form.setContentType(contentType);
                }
                return form;
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private HttpEntity buildMultipart() throws IOException {
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (NameValuePair p : bodyParams) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName()
                    + "\"\r\nContent-Type: text/plain; charset=" + charset + "\r\n\r\n");
            write(out, (p.getValue() == null ? "" : p.getValue()) + "\r\n");
        }
        for (FilePart part : fileParams) {
            String mime = part.mimeType != null ? part.mimeType : "application/octet-stream";
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name
                    + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + mime + "\r\n\r\n");
            InputStream in = part.file != null ? new FileInputStream(part.file) : part.stream;
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        // The whole multipart body, including every file and stream, is held in memory as one byte
        // array, whereas xUtils' MultipartEntity writes the parts out while the request is sent.
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    private void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(charset));
    }
}
