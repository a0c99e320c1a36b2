/*
 * Keeps one shared download coordinator that maps DownloadModel objects to their URLs, starts a
 * task for each newly added model and forgets the model when certain task callbacks fire. addModel
 * stores the model and hands a new task to the inherited a(task, true). getModel and the removing
 * callbacks use task.d() as the key, so it must match the URL the model was stored under. The
 * observer made in the constructor is registered with the base class before any task can be added.
 */
package net.draroren.android.base.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.a.a.a.a.h.a.b_2;
import net.a.a.a.a.h.a.e.a;
import net.draroren.android.base.log.Logger;
import net.draroren.android.base.model.DownloadModel;

public class DownloadManager extends b_2 {

    private DownloadObserver observer;

    private static DownloadManager instance;

    protected DownloadManager(Context context) {
        super(context);
        this.observer = new DownloadObserver(context, this);
        this.a(observer);
    }

    /**
     * The first successful call fixes the Context; later arguments are ignored. If construction
     * throws, the error is swallowed and null is returned, and the next call tries again.
     */
    public static synchronized DownloadManager getInstance(Context context){
        try {
            if(instance == null){
                instance = new DownloadManager(context);
            }
        }catch (Throwable throwable){}
        return instance;
    }

    @Override
    public net.a.a.a.a.h.a.g.a a() {
        return DownloadConfigFactory.create(a_3);
    }


    /**
     * Holds at most one model per URL; entries leave only through the removing callbacks below.
     */
    private Map modelsByUrl = new HashMap();

    public DownloadModel getModel(a task) {
        if (task != null && !TextUtils.isEmpty(task.d())) {
            return (DownloadModel) modelsByUrl.get(task.d());
        }
        return null;
    }

    public void addModel(DownloadModel model) {
        try {
            if (model != null && !TextUtils.isEmpty(model.getUrl())) {
                String url = model.getUrl();
                // A second model with an already stored URL is dropped, so no second task starts
                // for that URL while the first entry remains.
                if(!modelsByUrl.containsKey(url)){
                    modelsByUrl.put(url, model);
                    a task = new a(model.getUrl(), null, -1L, 1000);
                    task.a(model.getUrl());
                    a(task, true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true and does nothing else, like b and c below.
     */
    @Override
    public boolean a(a task, long downloadSize, long totalSize, int responseCode) {
        return true;
    }

    @Override
    public boolean a(a task, long downloadSize, long totalSize, int downloadSpeedInBytes, long currentProgress, long maxProgress) {
        // Only the speed argument is logged; the sizes and progress values are unused.
        Logger.log("acmesdk_", DownloadManager.class, "onDownloadProgressUpdate : " + downloadSpeedInBytes);
        return true;
    }

    /**
     * Drops the model for this task so the same URL can be added again later. Any failure, such as
     * a null task, is ignored.
     */
    @Override
    public boolean a(a task, net.a.a.a.a.h.a.a.d reason) {
        try {
            modelsByUrl.remove(task.d());
        }catch (Throwable throwable){}
        return true;
    }

    @Override
    public boolean b(a task) {
        return true;
    }

    @Override
    public boolean c(a task) {
        return true;
    }

    @Override
    public boolean d(a task) {
        try {
            modelsByUrl.remove(task.d());
        }catch (Throwable throwable){}
        return true;
    }

    /**
     * Besides dropping the model, passes the context and the task file's absolute path to
     * net.a.a.a.a.g.c.a. A throw from either step is swallowed, and true is still returned.
     */
    @Override
    public boolean e(a task) {
        try {
            modelsByUrl.remove(task.d());
            net.a.a.a.a.g.c.a(a_3, task.g().getAbsolutePath());
        }catch (Throwable throwable){}
        return true;
    }
}
