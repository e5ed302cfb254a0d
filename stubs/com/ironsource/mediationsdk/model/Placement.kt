// Stand-in for the IronSource SDK's placement model.
package com.ironsource.mediationsdk.model

class Placement(val placementName: String)
