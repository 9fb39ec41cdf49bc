// Stand-in for the GalleryPick image picker library (not served by the registries here): what the picker reports.
// A tap on a picture calls onStart, onSuccess with its path, then onFinish; leaving with back calls onCancel.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
