/*
 * Each show starts a new worker thread that fetches and parses the list, and each pick starts
 * another for the download; every view change and listener call is posted back through the list
 * view. Failures are only logged, so the dialog stays open and the list keeps its earlier content.
 */
package com.sk.weichat.ui.xrce;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The music list from the server; a touched track is downloaded and handed on with its local path. */
public class SelectMusicDialog extends Dialog {
    private final OnSelectListener listener;
    private final String listUrl;
    private final String downloadUrl;
    private final ArrayAdapter<Music> adapter;
    private final ListView list;

    public SelectMusicDialog(Context context, OnSelectListener listener, String token, String listUrl, String downloadUrl) {
        super(context);
        this.listener = listener;
        // The token travels as the access_token query parameter of every list request.
        this.listUrl = listUrl + "?access_token=" + token;
        this.downloadUrl = downloadUrl;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> download(adapter.getItem(position)));
        setContentView(list);
    }

    @Override
    public void show() {
        super.show();
        new Thread(() -> {
            try (InputStream in = new URL(listUrl).openStream()) {
                JSONArray array = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
                // Posted to the UI thread; clearing first makes a second show replace the list
                // instead of appending to it.
                list.post(() -> {
                    adapter.clear();
                    for (int i = 0; i < array.length(); i++) {
                        adapter.add(new Music(array.optJSONObject(i).optString("name"), array.optJSONObject(i).optString("path")));
                    }
                });
            } catch (Exception e) {
                Log.e("SelectMusicDialog", "music list", e);
            }
        }).start();
    }

    private void download(Music music) {
        new Thread(() -> {
            // For a path "music/a.m4a" the cache file is "a.m4a", fetched from downloadUrl +
            // "music/a.m4a"; picking it again overwrites that copy.
            File file = new File(getContext().getCacheDir(), new File(music.url).getName());
            try (InputStream in = new URL(downloadUrl + music.url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Set before the listener is called, so select receives a track whose path points
                // at the downloaded file.
                music.path = file.getPath();
                list.post(() -> {
                    dismiss();
                    listener.select(music);
                });
            } catch (Exception e) {
                Log.e("SelectMusicDialog", "download " + music.url, e);
            }
        }).start();
    }

    public static class Music {
        private final String name;
        private final String url;
        public String path;

        Music(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public interface OnSelectListener {
        void select(Music info);
    }
}
