package com.melvaza.model.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melvaza.model.bean.address.AddressListResp;
import com.melvaza.model.bean.order.SubmitResp;

import org.junit.Test;

public class EnvelopeRulesTest {
    private final Gson gson = new Gson();

    @Test
    public void baseBeanPassesTheCodesItsCallersHandleAndNoOther() {
        // 1 = success, 2 = removed from favourites, 5 = out of stock on submit
        for (int code : new int[]{1, 2, 5}) {
            assertTrue(gson.fromJson("{\"code\":" + code + "}", SubmitResp.class).isSuccess());
        }
        for (int code : new int[]{0, 3, 401}) {
            assertFalse(gson.fromJson("{\"code\":" + code + ",\"codeMessage\":\"x\"}", BaseBean.class).isSuccess());
        }
    }

    @Test
    public void aListAnswerIsEmptyWithoutEntries() {
        assertTrue(gson.fromJson("{\"code\":1}", AddressListResp.class).isEmpty());
        assertTrue(gson.fromJson("{\"code\":1,\"data\":[]}", AddressListResp.class).isEmpty());
        assertFalse(gson.fromJson("{\"code\":1,\"data\":[{\"id\":\"a1\",\"isDeliver\":true}]}", AddressListResp.class).isEmpty());
        assertFalse(gson.fromJson("{\"code\":1}", SubmitResp.class).isEmpty());
    }
}
