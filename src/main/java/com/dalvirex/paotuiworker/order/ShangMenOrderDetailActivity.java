/*
 * Shows one door-service order, chosen by the "runDoorUid" intent extra, and lets the worker act
 * on it. Each time the screen resumes, getDetailOrder posts to the detail endpoint and parses the
 * reply into deatailbean. The delivery state then sets up the bottom bar, and a substring of the
 * order type picks one of four layouts that relabel and hide the shared address and goods rows.
 * Two click handlers post refuse, accept, confirm or delete for the same runDoorUid, then close
 * the screen. The text that getDetailOrder writes into tv_bottom2 is what onbottom2Click later
 * reads to choose its endpoint, so both must use the same labels.
 */
package com.dalvirex.paotuiworker.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.base.XHttpUtils;
import com.dalvirex.paotuiworker.R;
import com.dalvirex.paotuiworker.bean.OderptuiDetailResultBean;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.SharePreferenceUtil;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 上门服务订单详情  待接单，去服务，确认完成，
 *
 */
public class ShangMenOrderDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_hopetime)
    private TextView tv_hopetime;
    @ViewInject(R.id.tv_fhtitle)
    private TextView tv_fhtitle;
    @ViewInject(R.id.lt_2)
    private LinearLayout lt_2;
    @ViewInject(R.id.lt_fhname)
    private LinearLayout lt_fhname;
    @ViewInject(R.id.lt_spmcheng)
    private LinearLayout lt_spmcheng;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.lt_gmyqiu)
    private LinearLayout lt_gmyqiu;
    @ViewInject(R.id.lt_spjzhi)
    private LinearLayout lt_spjzhi;
    @ViewInject(R.id.lt_spzliang)
    private LinearLayout lt_spzliang;
    @ViewInject(R.id.tv_shtitle)
    private TextView tv_shtitle;
    @ViewInject(R.id.tv_spxxintitle)
    private TextView tv_spxxintitle;
    @ViewInject(R.id.tv_gmyqiutitle)
    private TextView tv_gmyqiutitle;

    @ViewInject(R.id.tv_fhaddr)
    private TextView tv_fhaddr;
    @ViewInject(R.id.tv_fhname)
    private TextView tv_fhname;
    @ViewInject(R.id.tv_fhtel)
    private TextView tv_fhtel;
    @ViewInject(R.id.tv_fhcity)
    private TextView tv_fhcity;

    @ViewInject(R.id.tv_shaddr)
    private TextView tv_shaddr;
    @ViewInject(R.id.tv_shname)
    private TextView tv_shname;
    @ViewInject(R.id.tv_shtel)
    private TextView tv_shtel;
    @ViewInject(R.id.tv_splxing)
    private TextView tv_splxing;
    @ViewInject(R.id.tv_spname)
    private TextView tv_spname;
    @ViewInject(R.id.tv_spjzhi)
    private TextView tv_spjzhi;
    @ViewInject(R.id.tv_spzliang)
    private TextView tv_spzliang;
    @ViewInject(R.id.tv_spjzhititle)
    private TextView tv_spjzhititle;
    @ViewInject(R.id.tv_splxingtitle)
    private TextView tv_splxingtitle;
    @ViewInject(R.id.tv_spnametitle)
    private TextView tv_spnametitle;
    @ViewInject(R.id.tv_gmyqiu)
    private TextView tv_gmyqiu;
    /**
     * Holds the most recently parsed detail response. Each successful fetch replaces it, and every
     * branch in getDetailOrder reads its fields through getResult().
     */
    private OderptuiDetailResultBean deatailbean;
    /**
     * Order key taken from the launching intent in onCreate and sent unchanged with the detail,
     * refuse and action requests. It is null if the extra was not supplied.
     */
    private String runDoorUid;

    /**
     * The bottom bar: rt_bottom is shown or hidden as a whole, lt_bottom1 is the refuse button,
     * and lt_bottom2/tv_bottom2 is the multi-purpose action button whose label selects the
     * request.
     */
    @ViewInject(R.id.lt_bottom1)
    private LinearLayout lt_bottom1;
    @ViewInject(R.id.tv_bottom2)
    private TextView tv_bottom2;
    @ViewInject(R.id.rt_bottom)
    private LinearLayout rt_bottom;
    @ViewInject(R.id.lt_bottom2)
    private LinearLayout lt_bottom2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_shangmen_detail_activity);
        setTitleWithBack("订单详情");
        // Read once here rather than in onResume, so the same order is reloaded on every resume.
        runDoorUid = getIntent().getStringExtra("runDoorUid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume rather than only in onCreate keeps the state-driven bottom bar
        // current after returning to this screen.
        getDetailOrder();
    }

    private void getDetailOrder() {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The stored access_id goes with every request in this class as the worker's credential.
        paramsMap.put("access_id", SharePreferenceUtil.getSharedStringData(mcontext, "access_id"));
        paramsMap.put("runDoorUid",runDoorUid);
        String urlpost = "api/delivery/runDoor/getOrderDetail";

        BaseRequestParams params = new BaseRequestParams(Utils.BaseUrl + urlpost, mcontext, paramsMap);
        // The loading indicator opened here is closed in successEnd before the response is parsed.
        onLoading();
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                onLoadComplete();
                deatailbean = Tools.getInstance().getGson().fromJson(result, OderptuiDetailResultBean.class);
                //1 待接单
                //2 去服务
                //3.完成
                //4.确认完成
                //5.已拒绝
                if (deatailbean.getResult().getDeliveryState().equals("1")) { //1.待接单 也就是抢单的状态 显示两个按钮
                    // Maps deliveryState to the bottom bar. "1" shows the bar as laid out, "2"
                    // hides it, and "4" hides refuse and labels the action "确认完成". "3" and "5"
                    // hide refuse and label it "删除". Any other value leaves the bar as it was.
                    rt_bottom.setVisibility(View.VISIBLE);
                }else if(deatailbean.getResult().getDeliveryState().equals("2")){
                    rt_bottom.setVisibility(View.GONE);
                }else if(deatailbean.getResult().getDeliveryState().equals("4")){
                    rt_bottom.setVisibility(View.VISIBLE);
                    lt_bottom1.setVisibility(View.GONE);
                    // onbottom2Click compares against this exact string to post confirmOrder, so
                    // the two literals must stay identical.
                    tv_bottom2.setText("确认完成");
                }else if(deatailbean.getResult().getDeliveryState().equals("3") || deatailbean.getResult().getDeliveryState().equals("5") ){
                    rt_bottom.setVisibility(View.VISIBLE);
                    lt_bottom1.setVisibility(View.GONE);
                    // Matched exactly in onbottom2Click to post deleteOrder instead of the default
                    // acceptOrder.
                    tv_bottom2.setText("删除");
                }

                // The type is matched with contains, and the branches are tested in order, so the
                // first match wins. A type containing none of the four strings leaves the layout
                // and title at their defaults.
                if (deatailbean.getResult().getType().contains("同城快递")) {
                    setTitleWithBack("快递详情");
                    tv_hopetime.setText(deatailbean.getResult().getServiceTime());
                    tv_type.setText(deatailbean.getResult().getType());

                    tv_fhaddr.setText(deatailbean.getResult().getAddressFrom());
                    tv_fhname.setText(deatailbean.getResult().getContactFrom());
                    tv_fhtel.setText(deatailbean.getResult().getTelephoneFrom());

                    tv_shaddr.setText(deatailbean.getResult().getAddressTo());
                    tv_shname.setText(deatailbean.getResult().getContactTo());
                    tv_shtel.setText(deatailbean.getResult().getTelephoneTo());

                    tv_splxing.setText(deatailbean.getResult().getGoodsTypeName());
                    tv_spname.setText(deatailbean.getResult().getGoodsName());
                    tv_spjzhi.setText(deatailbean.getResult().getWorth());
                    tv_spzliang.setText(deatailbean.getResult().getWeight());
                    tv_fhcity.setText(deatailbean.getResult().getCityName());

                } else if (deatailbean.getResult().getType().contains("同城代驾")) {
                    setTitleWithBack("代驾详情");

                    // Driving orders have no sender name, goods value or weight, so those rows are
                    // hidden. The goods-type and goods-name rows are reused for driving type and
                    // car model.
                    lt_fhname.setVisibility(View.GONE);
                    lt_spjzhi.setVisibility(View.GONE);
                    lt_spzliang.setVisibility(View.GONE);
                    tv_fhtitle.setText("出发地");
                    tv_shtitle.setText("目的地");
                    tv_spxxintitle.setText("其他信息");

                    tv_type.setText(deatailbean.getResult().getType());
                    tv_hopetime.setText(deatailbean.getResult().getServiceTime());

                    tv_fhaddr.setText(deatailbean.getResult().getAddressFrom());
                    tv_fhcity.setText(deatailbean.getResult().getCityName());

                    tv_shaddr.setText(deatailbean.getResult().getAddressTo());
                    // Unlike the express layout, the receiver rows show the ordering member's name
                    // and telephone, not the contactTo/telephoneTo fields.
                    tv_shname.setText(deatailbean.getResult().getMemberName());
                    tv_shtel.setText(deatailbean.getResult().getTelephone());

                    tv_splxingtitle.setText("代价类型：");
                    tv_spnametitle.setText("车辆型号：");
                    tv_splxing.setText(deatailbean.getResult().getDriverTypeName());// driverTypeName 代驾类型  carType 车辆型号
                    tv_spname.setText(deatailbean.getResult().getCarType());

                } else if (deatailbean.getResult().getType().contains("同城代购")) {
                    setTitleWithBack("代购详情");
                    // The purchase layout hides the name, goods-name and weight rows and shows the
                    // requirement row. The time row here shows addTime, not serviceTime.
                    lt_fhname.setVisibility(View.GONE);
                    lt_spmcheng.setVisibility(View.GONE);
                    lt_spzliang.setVisibility(View.GONE);
                    lt_gmyqiu.setVisibility(View.VISIBLE);
                    tv_fhtitle.setText("购买地址");

                    tv_type.setText(deatailbean.getResult().getType());
                    tv_hopetime.setText(deatailbean.getResult().getAddTime());

                    tv_fhaddr.setText(deatailbean.getResult().getBuyAddress());

                    tv_fhcity.setText(deatailbean.getResult().getCityName());

                    tv_shaddr.setText(deatailbean.getResult().getAddressTo());
                    tv_shname.setText(deatailbean.getResult().getMemberName());
                    tv_shtel.setText(deatailbean.getResult().getTelephone());

                    tv_splxingtitle.setText("商品名称：");
                    tv_spjzhititle.setText("预算费用：");

                    // The goods-type row is relabelled "商品名称：" so it carries the goods name, and
                    // the value row carries the budget.
                    tv_splxing.setText(deatailbean.getResult().getGoodsName());
                    tv_gmyqiu.setText(deatailbean.getResult().getDemand());
                    tv_spjzhi.setText(deatailbean.getResult().getBudget());
                    tv_spname.setText(deatailbean.getResult().getCarType());
                } else if (deatailbean.getResult().getType().contains("同城服务")) {
                    setTitleWithBack("服务详情");
                    // The service layout hides lt_2, value and weight, and shows the requirement
                    // row. The sender rows carry the service address and the member's contact
                    // details.
                    lt_2.setVisibility(View.GONE);
                    lt_spjzhi.setVisibility(View.GONE);
                    lt_spzliang.setVisibility(View.GONE);
                    lt_gmyqiu.setVisibility(View.VISIBLE);
                    tv_fhtitle.setText("服务地址");
                    tv_spxxintitle.setText("服务信息");

                    tv_fhcity.setText(deatailbean.getResult().getCityName());
                    tv_type.setText(deatailbean.getResult().getType());
                    tv_hopetime.setText(deatailbean.getResult().getServiceTime());

                    tv_fhaddr.setText(deatailbean.getResult().getAddress());
                    tv_fhname.setText(deatailbean.getResult().getMemberName());
                    tv_fhtel.setText(deatailbean.getResult().getTelephone());

                    tv_splxingtitle.setText("服务类型：");
                    tv_spnametitle.setText("服务内容：");
                    tv_gmyqiutitle.setText("服务要求：");
                    tv_splxing.setText(deatailbean.getResult().getServiceTypeName());
                    tv_spname.setText(deatailbean.getResult().getContent());
                    tv_gmyqiu.setText(deatailbean.getResult().getDemand());
                }

            }
        });

    }


    /**
     * Posts refuseOrder for this runDoorUid. The toast and finish only happen in successEnd, so
     * the screen stays open if the request does not succeed.
     */
    @Event(value = R.id.lt_bottom1, type = View.OnClickListener.class)    //拒绝接单
    private void onbottom1Click(View view) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("access_id", SharePreferenceUtil.getSharedStringData(mcontext, "access_id"));
        paramsMap.put("runDoorUid", runDoorUid);
        String urlpost = "api/delivery/runDoor/refuseOrder";

        BaseRequestParams params = new BaseRequestParams(Utils.BaseUrl + urlpost, mcontext, paramsMap);
        onLoading();
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                onLoadComplete();
                WinToast.toast(mcontext, "拒绝接单成功");
                finish();
            }
        });
    }

    /**
     * Shares one button for three actions; the request sent depends on the label getDetailOrder
     * last wrote.
     */
    @Event(value = R.id.lt_bottom2, type = View.OnClickListener.class)    //去服务
    private void onbottom2Click(View view) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("access_id", SharePreferenceUtil.getSharedStringData(mcontext, "access_id"));
        paramsMap.put("runDoorUid", runDoorUid);
        String urlpost = "api/delivery/runDoor/acceptOrder";

        // Picks the endpoint from the button label. Under state "4" the label is "确认完成", which
        // gives confirmOrder, and "删除" gives deleteOrder. Any other label, such as the layout
        // default under state "1", keeps acceptOrder.
        if  (tv_bottom2.getText().toString().equals("确认完成")){ //确认完成
            urlpost = "api/delivery/runDoor/confirmOrder";
        }else if (tv_bottom2.getText().toString().equals("删除")  ) { //已完成 已拒绝 显示删除
            urlpost = "api/delivery/runDoor/deleteOrder";
        }
        BaseRequestParams params = new BaseRequestParams(Utils.BaseUrl + urlpost, mcontext, paramsMap);
        onLoading();
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                onLoadComplete();
                WinToast.toast(mcontext, "成功");
                // Closing here returns to the previous screen.
                finish();
            }
        });
    }
}
