/*
 * Holds the owning CustomerTypeView and nothing else.
 */
package com.peldetra.view;

public class CustomerTypeView$CustomerTypeInfoData
{
	final CustomerTypeView customerTypeView;
	public CustomerTypeView$CustomerTypeInfoData(CustomerTypeView view)
	{
		this.customerTypeView = view;
	}
}
