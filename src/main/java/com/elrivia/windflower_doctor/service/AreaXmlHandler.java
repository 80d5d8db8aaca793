/*
 * Builds a list of provinces, each holding its cities, from SAX parse events of an area XML
 * document. A province element starts a new province. Each city element is appended to the current
 * province when the city closes, and the province joins the list when it closes, so city elements
 * must sit inside province elements.
 */
package com.elrivia.windflower_doctor.service;

import com.elrivia.windflower_doctor.model.CityModel;
import com.elrivia.windflower_doctor.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler {

	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

	public List<ProvinceModel> getProvinces() {
		return provinces;
	}

	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();

	@Override
	public void startDocument() {
		// 文档开始
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("province")) {
			currentProvince = new ProvinceModel();
			// The name is the element's first attribute, whatever that attribute is called; an
			// element with no attributes makes getValue(0) return null.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		}
		else if(qName.equals("city"))
		{
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<>());
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {

	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("city")) {
			// city 结束时，把当前 city 加到当前 province 的城市列表中
			currentProvince.getCityList().add(currentCity);
		}
		else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}
}
