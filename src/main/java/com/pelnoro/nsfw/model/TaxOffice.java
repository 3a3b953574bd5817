/*
 * Supplies a fixed list of three tax offices written in code, each with a name, an address and the
 * scope of businesses it handles. getTaxOffices builds new objects and a new list on each call, so
 * a caller can change them without affecting later calls.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;

import com.pelnoro.nsfwlib.model.BaseModel;

/**
 * 税务所
 */
public final class TaxOffice extends BaseModel {
	public String name;
	public String address;
	public String scope;

	public static ArrayList getTaxOffices() {
		ArrayList taxOffices = new ArrayList();

		TaxOffice office;

		office = new TaxOffice();
		office.name = "第一税务所";
		office.address = "松江新城园中路2号";
		office.scope = "仅受理户管属于第二、三、四、五、六、十二所企业的涉税业务";
		taxOffices.add(office);

		office = new TaxOffice();
		office.name = "第十税务所";
		office.address = "松江区泖港镇中南路35号";
		office.scope = "仅受理户管属于第十一所企业的涉税业务";
		taxOffices.add(office);

		office = new TaxOffice();
		office.name = "第十三税务所";
		office.address = "松江区泗泾镇非公路（镇政府西南大门对面）";
		office.scope = "仅受理户管属于第七、八、九所企业的涉税业务";
		taxOffices.add(office);
		
		return taxOffices;
	}
}
