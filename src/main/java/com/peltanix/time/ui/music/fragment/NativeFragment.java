/*
 * Lists the audio found on the device by ScanMusicUtils, filters that list as the user types, and
 * on a tap passes the chosen song's path to OSSUtils.uploadFiles while a modal loading dialog is
 * shown. When OSSUtils calls back, the first string it hands over is put in a result Intent under
 * "music" and the host activity finishes. The parent value given at construction decides whether
 * the song name is sent as well. The adapter and the search watcher share one songList object,
 * which the watcher empties and refills in place.
 */
package com.peltanix.time.ui.music.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltanix.time.R;
import com.peltanix.time.base.BaseFragment;
import com.peltanix.time.bean.Song;
import com.peltanix.time.ui.timeline.EditTlActivity;
import com.peltanix.time.ui.webview.MakeH5MusicActivity;
import com.peltanix.time.utils.DensityUtils;
import com.peltanix.time.utils.OSSUtils;
import com.peltanix.time.utils.ScanMusicUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地
 */
@SuppressLint("ValidFragment")
public class NativeFragment extends BaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView; // 列表
    @BindView(R.id.et_search)
    EditText search;
    BaseQuickAdapter mAdapter;
    List<Song> songList;

    /**
     * Chooses what happens once the callback arrives: 1 returns only the "music" extra, 2 also
     * returns "name", and any other value only dismisses the dialog and leaves the activity open.
     */
    int parent;

    @SuppressLint("ValidFragment")
    public NativeFragment(int parent) {
        this.parent = parent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_native;
    }

    @Override
    protected void initView(View view) {


        songList = new ArrayList<>();
        // The returned list becomes the adapter's backing list; the search watcher later clears
        // and refills this same object rather than replacing it, so notifyDataSetChanged alone is
        // enough to refresh the rows.
        songList = ScanMusicUtils.getMusicData(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<Song, BaseViewHolder>(R.layout.item_music, songList) {
            @Override
            protected void convert(BaseViewHolder helper, final Song item) {
                helper.setText(R.id.tv_name, item.getSong());
                // The listener is set again on every bind, so a recycled row always acts on the
                // Song it currently shows.
                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        final Dialog dialog=new Dialog(getActivity(),R.style.dialog2);
                        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading,null));


                        Window window=dialog.getWindow();
                        WindowManager.LayoutParams layoutParams=window.getAttributes();
                        layoutParams.height= DensityUtils.dp2px(getActivity(),130);
                        layoutParams.width=DensityUtils.dp2px(getActivity(),180);
                        window.setGravity(Gravity.CENTER);

                        // The dialog cannot be closed by tapping outside it; it stays up until the
                        // OSSUtils callback dismisses it.
                        dialog.setCanceledOnTouchOutside(false);
                        OSSUtils utils=new OSSUtils(new OSSUtils.PriorityListener() {
                            @Override
                            public void refreshPriorityUI(List<String> prioritylist) {

                                // Only the first string handed back is used, matching the single
                                // path placed in filePaths below.
                                String pathurl=prioritylist.get(0);
                                dialog.dismiss();
                                if (parent==1){
                                    Intent intent=new Intent(getActivity(), MakeH5MusicActivity.class);
                                    intent.putExtra("music",pathurl);
                                    // setResult delivers the Intent's extras, with result code 1,
                                    // to the activity that started this one for a result; the
                                    // class named in the Intent is not launched.
                                    getActivity().setResult(1,intent);
                                    getActivity().finish();
                                }else if (parent==2){
                                    Intent intent=new Intent(getActivity(), EditTlActivity.class);
                                    intent.putExtra("music",pathurl);
                                    // Only the timeline branch also sends the song's display name.
                                    intent.putExtra("name",item.getSong());
                                    getActivity().setResult(1,intent);
                                    getActivity().finish();
                                }

                            }
                        });

                        List<String> filePaths=new ArrayList<>();
                        filePaths.add(item.getPath());
                        // Exactly one local file path is sent, and its count is passed as the
                        // third argument.
                        utils.uploadFiles(filePaths,getActivity(),filePaths.size());

                        // Shown right after the upload call is made, so the dialog covers the wait
                        // for the callback.
                        dialog.show();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke rescans the device from scratch, so deleting characters brings
                // back entries that an earlier, longer query had filtered out.
                songList.clear();
                songList.addAll(ScanMusicUtils.getMusicData(getActivity()));
                // An empty query shows the full rescanned list with no filtering.
                if (search.getText().toString().isEmpty()) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    // walk backwards so removals do not skip the following entry
                    for (int j = songList.size() - 1; j >= 0; j--) {
                        String song = songList.get(j).getSong();
                        // Matching is a case-sensitive substring test of the song name against the
                        // new text, and songs with no name never match a non-empty query. Example:
                        // the query "Lo" keeps "Love" but drops "love".
                        if (song == null || !song.contains(charSequence)) {
                            songList.remove(j);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void initData() {

    }
}
