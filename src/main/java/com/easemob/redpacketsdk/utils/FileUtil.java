/*
 * Keeps an append-only error log in the app's files directory, one Gson JSON line per
 * ErrorLogBean, and sends the whole file to the server's log endpoint through the shared Volley
 * queue. Writing and the upload check are synchronized on the singleton. Both find the file
 * through RedPacket's context, so RedPacket.initContext must have run first.
 */
package com.easemob.redpacketsdk.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.ErrorLogBean;
import com.easemob.redpacketsdk.constant.RPConstant;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 错误日志：写入应用目录下的 rp_error.log，每天最多上传一次，上传成功后删除
 */
public class FileUtil {

    /**
     * 24 hours in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long UPLOAD_INTERVAL = 24 * 60 * 60 * 1000L;

    private static FileUtil instance;

    /**
     * Starts at 0, so the first checkUpload called with a current clock time always passes the
     * interval test.
     */
    private long lastUploadCheck;

    public static synchronized FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    public ErrorLogBean createObject(String type, String url, String time, String msg) {
        ErrorLogBean bean = new ErrorLogBean();
        bean.type = type;
        bean.url = url;
        bean.time = time;
        bean.msg = msg;
        return bean;
    }

    /**
     * One JSON line per entry; a failed write is only logged.
     */
    public synchronized void writeObjectToFile(ErrorLogBean bean) {
        try (OutputStream out = new FileOutputStream(getLogFile(), true)) {
            out.write((new Gson().toJson(bean) + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtil.log("RPMoney", "write error log failed: " + e);
        }
    }

    /**
     * The first call of a process, then at most one a day, sends the log to the red-packet
     * server; the file is deleted once the server has taken it.
     */
    public synchronized void checkUpload(long now) {
        if (now - lastUploadCheck < UPLOAD_INTERVAL) {
            return;
        }
        // The time is recorded before the file is read, so a missing file or a failed read still
        // waits a full interval before the next attempt.
        lastUploadCheck = now;
        final File file = getLogFile();
        if (!file.exists()) {
            return;
        }
        final byte[] log;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and copying 4096-byte chunks until then
            // collects the whole file; for example, 10,000 bytes arrive as 4096, 4096 and 1808.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            log = bytes.toByteArray();
        } catch (IOException e) {
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, RPConstant.BASE_URL + "/api/log", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Deletion happens only in the success listener, so a request that fails leaves
                // the file for the next interval.
                file.delete();
            }
        }, null) {
            @Override
            public byte[] getBody() {
                // The file's bytes are sent as they are, without form encoding.
                return log;
            }

            @Override
            public String getBodyContentType() {
                return "text/plain; charset=UTF-8";
            }
        };
        RedPacket.getInstance().getRequestQueue().add(request);
    }

    private File getLogFile() {
        return new File(RedPacket.getInstance().getContext().getFilesDir(), "rp_error.log");
    }
}
