package com.app.sprite;

/** Line or triangle intersection */
public class RayCaster {

	public float start[], end[];
	/**
	 * The scratch vectors are static, so every RayCaster shares them and each constructor replaces
	 * them. They stay null until a RayCaster has been constructed, so intersectTriangle needs one
	 * to exist first.
	 */
	private    static float edge1[]    = null;
	private    static float edge2[]   = null;
	private    static float normal[]   = null;
	private    static float segDir[]   = null;
	private    static float toOrigin[]  = null;
	private    static float hitOffset[]    = null;
	private    static float hitStep[]   = null;
	private    static float hitPoint[]  = null;

	// Preallocated shared scratch buffers, so this class is not re-entrant
	private	static float scratchMatrix[] = new float[16];
	private	static float scratchVec4[] = new float[4];
	private	static float scratchVec4b[] = new float[4];

	public  RayCaster() {
		allocate();
	}
	
	public  void allocate() {
        start = new float[3];
        end = new float[3];
	       edge1    = new float[3];
		   edge2    = new float[3];
		   normal   = new float[3];
		   segDir   = new float[3];
		   toOrigin = new float[3];
		   hitOffset   = new float[3];
		   hitStep  = new float[3];
		   hitPoint = new float[3];
	}

    public void setSegment(float x0, float y0, float z0,
            float x1, float y1, float z1) {
        start[0] = x0;
        start[1] = y0;
        start[2] = z0;
        end[0] = x1;
        end[1] = y1;
        end[2] = z1;
	}

	/** Segment/triangle intersection: returns -1 for an invalid triangle,
	 * 0 when disjoint, 1 on intersection and 2 when coplanar.
	 * parameter point will receive point of intersection */
	public static int intersectTriangle(RayCaster ray, Triangle tri, float[] point) {
		// Returns -1 for collinear or repeated vertices. For example, a=(0,0,0), b=(1,0,0),
		// c=(2,0,0) give a zero normal.
		int result = -1;
	    // find vectors for two edges sharing vert0
	    edge1[0] = tri.b[0] - tri.a[0];
	    edge1[1] = tri.b[1] - tri.a[1];
	    edge1[2] = tri.b[2] - tri.a[2];

	    edge2[0] = tri.c[0] - tri.a[0];
	    edge2[1] = tri.c[1] - tri.a[1];
	    edge2[2] = tri.c[2] - tri.a[2];

	    // compute triangle's normal
	    normal[0] = edge1[1]*edge2[2] - edge1[2]*edge2[1];
	    normal[1] = edge1[2]*edge2[0] - edge1[0]*edge2[2];
	    normal[2] = edge1[0]*edge2[1] - edge1[1]*edge2[0];

	    // Check invalid triangles - if provided

	    if (normal[0] == 0 && normal[1] == 0 && normal[2] == 0) {
	        return -1; // invalid triangle
	    } else {
	        result = 2; // passed validity check
	    }

	    // find direction of the ray and vector from triangle vertex to ray start
	    segDir[0] = ray.end[0] - ray.start[0];
	    segDir[1] = ray.end[1] - ray.start[1];
	    segDir[2] = ray.end[2] - ray.start[2];

	    toOrigin[0] = ray.start[0] - tri.a[0];
	    toOrigin[1] = ray.start[1] - tri.a[1];
	    toOrigin[2] = ray.start[2] - tri.a[2];

	    // find distance from ray start to intersection point
	    float numerator   = -(normal[0]*toOrigin[0] + normal[1]*toOrigin[1] + normal[2]*toOrigin[2]);
	    float denominator =  (normal[0]*segDir[0]   + normal[1]*segDir[1]   + normal[2]*segDir[2]);

	    // check if triangle and ray lie in same plane
	    if (Math.abs(denominator) < 1e-8f) {
	        // Coplanar (2) and parallel (0) results leave point untouched.
	        if (numerator != 0) {
	            return 0; // disjoint
	        }
	        return result; // coplanar
	    }

	    float t = numerator / denominator;

	    // t is not limited to 1, so a plane hit beyond end still counts; only hits before start
	    // are rejected.
	    if (t < 0) {
	        // intersection is behind start of the ray
	        return 0; // disjoint
	    }

	    // we have t value, find the intersection point 
	    hitStep[0] = t * segDir[0];
	    hitStep[1] = t * segDir[1];
	    hitStep[2] = t * segDir[2];

	    hitPoint[0] = ray.start[0] + hitStep[0];
	    hitPoint[1] = ray.start[1] + hitStep[1];
	    hitPoint[2] = ray.start[2] + hitStep[2];

	    // point is written before the inside test, so it still holds the plane hit when 0 is
	    // returned below.
	    if (point != null) {
		    point[0] = hitPoint[0];
		    point[1] = hitPoint[1];
		    point[2] = hitPoint[2];
	    }
	    
	    // pre-calculate some dot products
	    float edge1_dot = edge1[0] * edge1[0] + edge1[1] * edge1[1] + edge1[2] * edge1[2];
	    float edge1_dot_edge2 = edge1[0] * edge2[0] + edge1[1] * edge2[1] + edge1[2] * edge2[2];
	    float edge2_dot = edge2[0] * edge2[0] + edge2[1] * edge2[1] + edge2[2] * edge2[2];

	    // find vector from triangle vertex to hit point
	    hitOffset[0] = hitPoint[0] - tri.a[0];
	    hitOffset[1] = hitPoint[1] - tri.a[1];
	    hitOffset[2] = hitPoint[2] - tri.a[2];

	    float hitOffset_dot_edge1 = hitOffset[0]*edge1[0] + hitOffset[1]*edge1[1] + hitOffset[2]*edge1[2];
	    float hitOffset_dot_edge2 = hitOffset[0]*edge2[0] + hitOffset[1]*edge2[1] + hitOffset[2]*edge2[2];

	    // calculate local u and v coordinates and check if point is in triangle
	    float u, v;
	    // The barycentric denominator equals minus the squared length of
	    // normal; for example, edge1=(1,0,0) and edge2=(0,1,0) give -1.
	    float barycentric_denominator = (edge1_dot_edge2 * edge1_dot_edge2 - edge1_dot * edge2_dot);

	    // Compute the first barycentric coordinate
	    u = (edge1_dot_edge2 * hitOffset_dot_edge2 - edge2_dot   * hitOffset_dot_edge1) / barycentric_denominator;
	    // u is the coordinate along edge1 and v the one along edge2. With the edges above and a
	    // hit offset of (0.25,0.5,0), u=0.25 and v=0.5. Points on edges and vertices count as
	    // inside.
	    if ((u < 0) || (u > 1)) {
	        return 0; // disjoint
	    }

	    // Compute the second barycentric coordinate
	    v = (edge1_dot_edge2 * hitOffset_dot_edge1 - edge1_dot   * hitOffset_dot_edge2) / barycentric_denominator;

	    if ((v < 0) || ((u + v) > 1)) {
	        return 0; // disjoint
	    }

	    return 1; // intersection return point - already filled
	}
}
