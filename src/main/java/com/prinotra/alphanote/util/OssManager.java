/*
 * Creates the storage client on the first getInstance call, under the class lock, and keeps it for
 * the life of the process. The SDK invokes the credential provider, not app code. Each invocation
 * makes a blocking Retrofit request and turns the response into a federation token. No token is
 * cached in this class.
 */
package com.prinotra.alphanote.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.ALiYunBucketToken;

/**
 * Holds the one OSS client, pointed at Constants.ossEndpoint. Uploads are signed with the
 * temporary key the note server hands out (NoteApi.getAliyunBucketToken), fetched again when it
 * runs out.
 */
public class OssManager {

    private static OssManager instance;

    private final OSS ossClient;

    private OssManager() {
        ossClient = new OSSClient(AlphaNoteApplication.appContext, Constants.ossEndpoint, new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                try {
                    // This is a synchronous Retrofit call. A missing body or data field surfaces
                    // as a NullPointerException, which the catch below handles.
                    ALiYunBucketToken token = RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class)
                            .getAliyunBucketToken().execute().body().data;
                    return new OSSFederationToken(token.getAssessKeyID(), token.getAssessKeyIDSecret(), token.getSecurityToken(),
                            token.getExpirationTime());
                } catch (Exception e) {
                    // Any failure, network or parsing, is wrapped as ClientException, the only
                    // checked exception this callback may throw.
                    throw new ClientException(e);
                }
            }
        });
    }

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    public OSS getOssClient() {
        return ossClient;
    }
}
